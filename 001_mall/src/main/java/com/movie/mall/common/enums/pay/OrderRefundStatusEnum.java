/*
 * Refund status codes stored in OrderRefundEntity.refundStatus and changed through
 * OrderRefundUpdReq.refundStatus; getStatus returns the stored integer.
 */
package com.movie.mall.common.enums.pay;

/**
 * 退款状态: 0 申请退款, 1 退款中, 2 退款成功, 3 退款失败
 */
public enum OrderRefundStatusEnum {
    APPLY_REFUND(0),
    REFUNDING(1),
    REFUND_SUCCESS(2),
    REFUND_FAIL(3);

    private final int status;

    OrderRefundStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
