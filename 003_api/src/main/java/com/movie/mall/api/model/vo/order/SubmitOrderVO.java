/*
 * Answer to a submitted order: the order number that later pay, cancel and detail requests take.
 */
package com.movie.mall.api.model.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class SubmitOrderVO implements Serializable {

    @ApiModelProperty(value = "订单号")
    private String orderNo;
}
