package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 用户优惠券 (table user_coupon): status 0 未使用, 1 已使用; usable between startTime and endTime.
 */
@Getter
@Setter
public class UserCouponEntity extends BaseEntity {

    private String userCode;
    private String couponName;
    private Double upDiscountRate;
    private Double downDiscountRate;
    private Integer status;
    private Date startTime;
    private Date endTime;
}
