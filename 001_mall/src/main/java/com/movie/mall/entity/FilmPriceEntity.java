/*
 * Ticket price for one seat area of one show, identified by showId and area; netPrice is whole
 * fen, while serviceFee is a Double.
 */
package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 场次区域票价 (table film_price), prices in fen.
 */
@Getter
@Setter
public class FilmPriceEntity extends BaseEntity {

    private String showId;
    private Integer cinemaId;
    private Integer filmId;
    private String area;
    private Integer netPrice;
    private Double serviceFee;
}
