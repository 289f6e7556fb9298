/*
 * Filter for a user's coupon list; leaving status null returns coupons of every status.
 */
package com.movie.mall.api.model.cond.cond;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class CouponListGetCond implements Serializable {

    @ApiModelProperty(value = "券状态 CouponStatusEnum, 为空时查全部")
    private Integer status;
}
