/*
 * Validated description of one chosen seat as sent in a request. It identifies the seat, its area
 * and its couple-seat status, and carries the price the client was shown so the server can check
 * it.
 */
package com.movie.mall.api.model.dto.cinema;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Getter
@Setter
@ToString
public class SeatDTO implements Serializable {

    // 座位号. 如5排11座

    @NotBlank(message = "参数错误！")
    @ApiModelProperty(value = "座位号如5排11座")
    private String seatNo;

    // 座位所在的区域. 如有则传0

    @NotBlank(message = "参数错误！")
    @ApiModelProperty(value = "座位所在的区域. 如有则传0")
    private String area;

    // 座位ID

    @NotBlank(message = "参数错误")
    @ApiModelProperty(value = "座位ID")
    private String seatId;

    // 市场价

    @NotNull(message = "市场价不可为空")
    @ApiModelProperty(value = "市场价格-校验价格是否变动用")
    private BigDecimal netPrice;

    // 0为非情侣座；1为情侣座左；2为情侣座右

    @NotNull(message = "参数错误！")
    @ApiModelProperty(value = "0为非情侣座；1为情侣座左；2为情侣座右")
    private Integer loveSeat;

}
