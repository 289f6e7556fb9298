package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

/**
 * Copied by name into FilmInfoEntity; cast goes to filmCast by hand. showStatus: 1 hot, 2 coming.
 */
@Getter
@Setter
public class Film implements Serializable {
    private Integer filmId;
    private String name;
    private Double grade;
    private Date publishDate;
    private String director;
    private String cast;
    private String versionTypes;
    private String filmTypes;
    private String pic;
    private Integer duration;
    private Integer showStatus;
}
