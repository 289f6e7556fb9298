/*
 * Order status codes stored in OrderInfoEntity.orderStatus; OrderInfoUpdReq.whereOrderStatus lets
 * an update apply only while an order still holds an expected code.
 */
package com.movie.mall.common.enums.order;

/**
 * 订单状态. 0:待付款 1:已支付待出票;2:已出票;3:已完成;4:已放映;5:取消关闭; 6:已申请出票待出票
 */
public enum OrderInfoStatusEnum {
    WAIT_PAY(0),
    PAID(1),
    TICKET(2),
    SHOW_FINISHED(4),
    CLOSED(5),
    WAITING_TICKET(6);

    private final int status;

    OrderInfoStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
