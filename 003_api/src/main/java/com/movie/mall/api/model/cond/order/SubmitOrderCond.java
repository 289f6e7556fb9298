/*
 * Order submission body. It inherits show id, seats and coupon, with their constraints, from
 * CalculateOrderAmtCond, and adds a pickup mobile number and a seat-change flag, both required.
 */
package com.movie.mall.api.model.cond.order;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 提交订单
 *
 */
public class SubmitOrderCond extends CalculateOrderAmtCond implements Serializable {

    /**
     * 取票手机号
     */
    @NotBlank(message = "手机号不能为空！")
    @ApiModelProperty("取票手机号")
    private String receiverMobile;

    /**
     * 是否允许调座，1-允许，0-不允许
     */
    @NotNull(message = "参数错误！")
    @ApiModelProperty("是否允许调座，1-允许，0-不允许")
    private Integer acceptChangeSeat;

    public String getReceiverMobile() {
        return this.receiverMobile;
    }

    public Integer getAcceptChangeSeat() {
        return this.acceptChangeSeat;
    }

    public void setReceiverMobile(final String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setAcceptChangeSeat(final Integer acceptChangeSeat) {
        this.acceptChangeSeat = acceptChangeSeat;
    }

    @Override
    public String toString() {
        return "SubmitOrderCond(receiverMobile=" + this.getReceiverMobile() + ", acceptChangeSeat=" + this.getAcceptChangeSeat() + ")";
    }
}
