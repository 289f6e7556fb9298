/*
 * Coupon summary in a coupon list, with its id, its name, the discount range it offers and the
 * time it ends.
 */
package com.movie.mall.api.model.vo.coupon;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

@Setter
@Getter
public class CouponListGetVo implements Serializable {

    @ApiModelProperty(value = "券id")
    private Long id;

    @ApiModelProperty(value = "券名称")
    private String couponName;

    /**
     * The discount is a range rather than a single rate: upDiscountRate gives its start and
     * downDiscountRate its end.
     */
    @ApiModelProperty(value = "起始折扣")
    private Double upDiscountRate;

    @ApiModelProperty(value = "结束折扣")
    private Double downDiscountRate;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;
}
