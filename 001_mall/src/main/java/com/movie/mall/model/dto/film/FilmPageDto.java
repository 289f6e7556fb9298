/*
 * One row of a film list: id is the table row id, while filmId is the platform's film id.
 * showStatus holds a FilmShowStatusEnum code, and cityId is not carried.
 */
package com.movie.mall.model.dto.film;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.io.Serializable;

/**
 * One film of a page.
 */
@Getter
@Setter
public class FilmPageDto implements Serializable {

    private Long id;
    private Integer filmId;
    private Double grade;
    private String name;
    private Date publishDate;
    private String director;
    private String filmCast;
    private String versionTypes;
    private String filmTypes;
    private String pic;
    private Integer showStatus;
}
