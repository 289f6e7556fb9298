/*
 * Holds a user's order counts grouped by lifecycle stage. Each count is a separate Integer, so a
 * count that was never set arrives as null rather than zero.
 */
package com.movie.mall.api.model.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * paidCount and waitingTicketCount split the paid state by whether ticket issue has been
 * requested. closedCount merges cancellations with refunds after a failed issue.
 */
@Getter
@Setter
@ToString
public class OrderCountStatVO implements Serializable {
    /**
     * 待付款订单数
     */
    @ApiModelProperty(value = "待付款订单数")
    private Integer waitingPayCount;

    /**
     * 受理中订单数-支付成功申请未出票的
     */

    @ApiModelProperty(value = "受理中订单数-支付成功申请未出票的")
    private Integer paidCount;

    /**
     * 待出票订单数-支付成功申请出票的
     */

    @ApiModelProperty(value = "待出票订单数-支付成功申请出票的")
    private Integer waitingTicketCount;

    /**
     * 已出票订单数
     */
    @ApiModelProperty(value = "已出票订单数")
    private Integer ticketCount;
    /**
     * 已放映订单数
     */
    @ApiModelProperty(value = "已放映订单数")
    private Integer showFinishedCount;

    /**
     * 已关闭订单数   :  主动取消和出票失败退款的
     */
    @ApiModelProperty(value = "已关闭订单数-主动取消和出票失败退款的")
    private Integer closedCount;


}
