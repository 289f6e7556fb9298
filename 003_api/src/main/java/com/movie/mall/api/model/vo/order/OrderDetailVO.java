/*
 * Extends the order list item with the fields an order's detail view adds: order number, pickup
 * phone, price breakdown, region, cinema address and the payment and placement times.
 */
package com.movie.mall.api.model.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

@ToString
@Getter
@Setter
public class OrderDetailVO extends OrderItemVO {



  @ApiModelProperty(value = "订单号")

  private String orderNo;


  @ApiModelProperty(value = "取票手机号")
  private String receiverMobile;

  /**
   * 总的市场价
   */
  @ApiModelProperty(value = "总的市场价")
  private BigDecimal totalNetPrice;

  /**
   * 优惠金额
   */

  @ApiModelProperty(value = "优惠金额")
  private BigDecimal couponAmount;

  /**
   * 区域名称
   */
  @ApiModelProperty(value = "区域名称")
  private String regionName;

  /**
   * 电影院地址
   */
  @ApiModelProperty(value = "电影院地址")
  private String cinemaAddress;

  /**
   * 支付时间
   */
  @ApiModelProperty(value = "支付时间")
  private Date payTime;

  /**
   * 下单时间
   */
  @ApiModelProperty(value = "下单时间")
  private Date placeTime;

}
