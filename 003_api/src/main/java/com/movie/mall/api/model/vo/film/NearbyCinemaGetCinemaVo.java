/*
 * One nearby cinema in a film's cinema list, with its id, name and address, its distance in
 * kilometres, and the market and discounted prices in cents.
 */
package com.movie.mall.api.model.vo.film;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;

@Setter
@Getter
public class NearbyCinemaGetCinemaVo implements Serializable {

    @ApiModelProperty(value = "影院id")
    private String cinemaId;

    @ApiModelProperty(value = "影院名称")
    private String cinemaName;

    @ApiModelProperty(value = "影院地址")
    private String address;

    @ApiModelProperty(value = "距离(单位:千米)")
    private BigDecimal distance;

    /**
     * Integer cents, so 4200 means 42.00; distance, by contrast, is a BigDecimal in kilometres.
     */
    @ApiModelProperty(value = "市场价格(单位:分)")
    private Integer netPrice;

    @ApiModelProperty(value = "折扣")
    private BigDecimal discountRat;

    @ApiModelProperty(value = "折扣价格(单位:分)")
    private Integer discountPrice;
}
