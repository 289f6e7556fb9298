package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 影片 (table film_info): one row per film, city and show status (1 热映, 2 即将上映), synced from the cinema platform.
 */
@Getter
@Setter
public class FilmInfoEntity extends BaseEntity {

    private Integer filmId;
    private Integer cityId;
    private String name;
    private Double grade;
    private Integer duration;
    private Date publishDate;
    private String director;
    private String filmCast;
    private String versionTypes;
    private String filmTypes;
    private String pic;
    private Integer showStatus;
}
