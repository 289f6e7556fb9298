/*
 * Bundles a seat map with its per-area prices, so one response lets a client draw and price every
 * seat.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here fixes which array index is the row; each seat carries its own rowNo and columnNo.
 */
@Getter
@Setter
public class SeatListVo implements Serializable {

    /**
     * 各区域价格
     */
    @ApiModelProperty(value = "各区域价格")
    private List<SeatListPriceVo> priceList;

    /**
     * 座位集合
     */
    @ApiModelProperty(value = "座位集合")
    private SeatListInfoVo[][] seats;
}
