/*
 * Asks for the detail of one order by number; a missing or blank orderNo is rejected with
 * 订单号不能为空！.
 */
package com.movie.mall.api.model.cond.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

/**
 * 订单详情
 */
@Setter
@Getter
public class OrderDetailCond implements Serializable {

    @NotBlank(message = "订单号不能为空！")
    @ApiModelProperty(value = "订单号", required = true)
    private String orderNo;
}
