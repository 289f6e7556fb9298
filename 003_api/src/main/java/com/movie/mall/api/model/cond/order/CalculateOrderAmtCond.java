/*
 * Order amount request carrying a show id, the chosen seats and an optional coupon.
 * SubmitOrderCond extends it, so these constraints also apply to order submission.
 */
package com.movie.mall.api.model.cond.order;

import com.movie.mall.api.model.dto.cinema.SeatDTO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

/**
 * 计算本次订单金额
 *
 */
public class CalculateOrderAmtCond implements Serializable {

    /**
     * 电影排期id
     */
    @NotBlank(message = "参数错误！")
    @ApiModelProperty("电影排期ID")
    private String showId;

    /**
     * 座位
     */
    @Valid
    @NotEmpty(message = "参数错误！")
    @ApiModelProperty(value = "选择的座位列表")
    private List<SeatDTO> seatList;

    /**
     * 折扣券id
     */
    @ApiModelProperty(value = "折扣券ID")
    private Long couponId;

    public String getShowId() {
        return this.showId;
    }
    public List<SeatDTO> getSeatList() {
        return this.seatList;
    }
    /**
     * Null means no coupon was given; no constraint applies.
     */
    public Long getCouponId() {
        return this.couponId;
    }

    public void setShowId(final String showId) {
        this.showId = showId;
    }
    public void setSeatList(final List<SeatDTO> seatList) {
        this.seatList = seatList;
    }
    public void setCouponId(final Long couponId) {
        this.couponId = couponId;
    }

    @Override
    public String toString() {
        return "CalculateOrderAmtCond(showId=" + this.getShowId() + ", seatList=" + this.getSeatList() + ", couponId=" + this.getCouponId() + ")";
    }
}
