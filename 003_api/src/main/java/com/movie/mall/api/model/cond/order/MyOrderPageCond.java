/*
 * Paging request for the user's orders, optionally filtered by one order status code.
 */
package com.movie.mall.api.model.cond.order;

import com.commons.base.page.PageCond;

import io.swagger.annotations.ApiModelProperty;

/**
 * 我的订单 请求参数
 *
 */
public class MyOrderPageCond extends PageCond {

    /**
     * 状态. 0:待付款 1:已支付待出票;2:已出票;3:已完成;4:已放映;5:取消关闭
     */
    @ApiModelProperty(value = "状态. 0:待付款 1:已支付待出票;2:已出票;3:已完成;4:已放映;5:取消关闭")
    private Integer orderStatus;

    /**
     * Unconstrained: null passes, and so does a value outside 0 to 5.
     */
    public Integer getOrderStatus() {
        return this.orderStatus;
    }
    public void setOrderStatus(final Integer orderStatus) {
        this.orderStatus = orderStatus;
    }
}
