package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 影片排期 (table film_schedule): one show, net price in fen, duration in minutes.
 */
@Getter
@Setter
public class FilmScheduleEntity extends BaseEntity {

    private String showId;
    private Integer cinemaId;
    private Integer filmId;
    private String filmName;
    private String hallName;
    private Date showTime;
    private Date stopSellTime;
    private Integer duration;
    private Integer netPrice;
    private String showVersionType;
    private String scheduleArea;
}
