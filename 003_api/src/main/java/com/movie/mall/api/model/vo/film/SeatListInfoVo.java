/*
 * Carries one seat of a screening's seat map to API clients as a Lombok-generated bean. The seat's
 * area is the same key as SeatListPriceVo.area, which links the seat to its price. Its seatId is
 * the value a client passes on when locking or issuing that seat.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Status and lovestatus are raw codes, not enums, so values outside the documented sets ("N"/"LK"
 * and 0 to 2) pass through unchecked.
 */
@Getter
@Setter
public class SeatListInfoVo implements Serializable {

    @ApiModelProperty(value = "v2版本 本座位所在的区域，根据场次排期接口的 scheduleArea 字段， 可得到当前座位的分区价格。")
    private String area;

    /**
     * 列
     */
    @ApiModelProperty(value = "列")
    private Integer columnNo;
    /**
     * 行
     */
    @ApiModelProperty(value = "行")
    private Integer rowNo;

    /**
     * v2版本 座位标识符，锁座位和秒出票的时候需要用到
     */
    @ApiModelProperty(value = "v2版本 座位标识符，锁座位和秒出票的时候需要用到")
    private String seatId;

    /**
     * 座位名
     */
    @ApiModelProperty(value = "座位名")
    private String seatNo;

    /**
     * N可售，LK不可售
     */
    @ApiModelProperty(value = "N可售，LK不可售")
    private String status;

    /**
     * 0为非情侣座；1为情侣座左；2为情侣座右
     */
    @ApiModelProperty(value = "0为非情侣座；1为情侣座左；2为情侣座右")
    private Integer lovestatus;
}
