package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 影院折扣 (table cinema_discount): one row per cinema; up rate for prices at or above the threshold, down rate below it.
 */
@Getter
@Setter
public class CinemaDiscountEntity extends BaseEntity {

    private Integer cinemaId;
    private Double upDiscountRate;
    private Double downDiscountRate;
}
