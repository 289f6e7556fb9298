/*
 * One showing of a film at a cinema, nested in the scheduleList of CinemaFilmScheduleVo. It
 * carries identifiers, the hall and the version type, start and end times as display strings, the
 * time when sales stop, and the market and discounted prices in cents.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Setter
@Getter
public class CinemaFilmScheduleTimeVo implements Serializable {

    @ApiModelProperty(value = "排期id")
    private Long filmScheduleId;

    /**
     * showId, not filmScheduleId, is the key used when the amount is calculated and the order is
     * placed.
     */
    @ApiModelProperty(value = "场次id(计算金额/下单用)")
    private String showId;

    @ApiModelProperty(value = "时长，分钟")
    private Integer duration;
    @ApiModelProperty(value = "场次类型")
    private String showVersionType;
    @ApiModelProperty(value = "影厅名")
    private String hallName;
    @ApiModelProperty(value = "开始时间")
    private String startTime;
    @ApiModelProperty(value = "结束时间")
    private String endTime;
    @ApiModelProperty(value = "停售时间")
    private Date stopSellTime;
    /**
     * Integer cents, so 3500 means 35.00.
     */
    @ApiModelProperty(value = "市场价格(单位:分)")
    private Integer netPrice;
    @ApiModelProperty(value = "折扣")
    private BigDecimal discountRat;
    @ApiModelProperty(value = "折扣价格(单位:分)")
    private Integer discountPrice;
}
