package com.movie.mall.model.po.film;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * A cinema showing the film on the day: distance in metres from the given point, lowest net price (fen) and its discount rates.
 */
@Getter
@Setter
public class NearbyCinemaListPO implements Serializable {

    private Integer cinemaId;
    private String cinemaName;
    private String address;
    private BigDecimal distance;
    private Integer netPrice;
    private BigDecimal upDiscountRate;
    private BigDecimal downDiscountRate;
}
