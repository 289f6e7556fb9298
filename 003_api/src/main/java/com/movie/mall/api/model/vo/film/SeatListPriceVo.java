/*
 * Holds one price entry per seating area, matched to seats through SeatListInfoVo.area.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Both prices are whole Integer values, unlike the BigDecimal amounts in the order views, and
 * nothing here sets defaults.
 */
@Getter
@Setter
public class SeatListPriceVo implements Serializable {

    /**
     * 区域
     */
    @ApiModelProperty(value = "区域")
    private String area;


    /**
     * 原价
     */
    @ApiModelProperty(value = "原价")
    private Integer netPrice;

    /**
     * 优惠价格
     */
    @ApiModelProperty(value = "优惠价格")
    private Integer discountPrice;
}
