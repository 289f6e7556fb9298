/*
 * Coupon status codes, read through getStatus; code 2 is derived at query time, so a filter for it
 * must also compare the end time.
 */
package com.movie.mall.common.enums.coupon;

/**
 * 优惠券状态: 0 未使用, 1 已使用, 2 已过期(查询用, 库中仍为未使用且已过结束时间)
 */
public enum CouponStatusEnum {
    NO_USE(0),
    USED(1),
    EXPIRED(2);

    private final int status;

    CouponStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
