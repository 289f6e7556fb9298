/*
 * A mini-program user; userCode is the value that orders, refunds, pay records and coupons store
 * to name their user.
 */
package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 小程序用户 (table user_info).
 */
@Getter
@Setter
public class UserInfoEntity extends BaseEntity {

    private String userCode;
    private String openId;
    private String mobile;
}
