/*
 * A refund for an order, linked by orderInfoId and orderNo. Updates picked by whereId can change
 * only refundStatus, thirdRefundId and refundRemark.
 */
package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * 退款单 (table order_refund), amount in yuan.
 */
@Getter
@Setter
public class OrderRefundEntity extends BaseEntity {

    private Long orderInfoId;
    private String orderNo;
    private String userCode;
    private String refundOrderNo;
    private String thirdRefundId;
    private Long couponId;
    private BigDecimal refundAmount;
    private Integer refundQuantity;
    private Integer refundStatus;
    private String refundRemark;
}
