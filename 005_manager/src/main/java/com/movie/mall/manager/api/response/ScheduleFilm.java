package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

/**
 * One show, copied by name into FilmScheduleEntity. Prices in fen; scheduleArea holds
 * "area:X,price:4500,fee:2" entries joined by ';', empty when the hall has one price.
 */
@Getter
@Setter
public class ScheduleFilm implements Serializable {
    private String showId;
    private Integer cinemaId;
    private Integer filmId;
    private String filmName;
    private String hallName;
    private Date showTime;
    private Date stopSellTime;
    private Integer duration;
    private String showVersionType;
    private Integer netPrice;
    private String scheduleArea;
}
