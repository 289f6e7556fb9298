/*
 * Returns the result of pricing an order before payment: the discount applied and the amount left
 * to pay, both as BigDecimal.
 */
package com.movie.mall.api.model.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Neither amount is computed here; how they relate is left to whatever code fills them.
 */
@Getter
@Setter
@ToString
public class CalculateOrderAmtVO implements Serializable {

    /**
     * 优惠金额
     */

    @ApiModelProperty(value = "优惠金额")
    private BigDecimal couponAmount;

    /**
     * 总的支付金额
     */

    @ApiModelProperty(value = "总的支付金额")
    private BigDecimal totalPayAmount;

}
