/*
 * Describes one order as shown in a list: cinema, hall, film, show time, status code, ticket count
 * and paid amount, plus pickup codes, seats and cinema coordinates. OrderDetailVO builds on these
 * fields.
 */
package com.movie.mall.api.model.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * orderStatus holds the raw code 0 to 5 from its description. The ticket code, code picture and
 * seat lists are separate lists, so nothing here ties the n-th code to the n-th picture or seat.
 * remainingTimeMs is meaningful only while the order is unpaid (status 0).
 */
@ToString
@Getter
@Setter
public class OrderItemVO implements Serializable {

  /**
   * 电影院名称
   */
  @ApiModelProperty(value = "电影院名称")
  private String cinemaName;
  /**
   * 影厅名称
   */
  @ApiModelProperty(value = "影厅名称")
  private String hallName;
  /**
   * 电影名称
   */
  @ApiModelProperty(value = "电影名称")
  private String filmName;

  /**
   * 电影图片
   */
  @ApiModelProperty(value = "电影图片")
  private String filmPic;

  /**
   * 状态. 0:待付款 1:已支付待出票;2:已出票;3:已完成;4:已放映;5:取消关闭
   */
  @ApiModelProperty(value = "状态. 0:待付款 1:已支付待出票;2:已出票;3:已完成;4:已放映;5:取消关闭")
  private Integer orderStatus;


  /**
   * 放映时间
   */
  @ApiModelProperty(value = "放映时间")
  private Date showTime;

  /**
   * 票的数量
   */
  @ApiModelProperty(value = "票的数量")
  private Integer quantity;

  /**
   * 总支付金额
   */
  @ApiModelProperty(value = "总支付金额")
  private BigDecimal totalPayAmount;

  /**
   * 取票码
   */
  @ApiModelProperty(value = "取票码")
  private List<String> ticketCodeList;


  /**
   * 取票码图片
   */
  @ApiModelProperty(value = "取票码图片")
  private List<String> ticketCodePicList;


  /**
   * 座位号
   */
  @ApiModelProperty(value = "座位号")
  private List<String> seatList;


  /**
   * 纬度
   */
  @ApiModelProperty(value = "纬度")
  private Double latitude;


  /**
   * 经度
   */
  @ApiModelProperty(value = "经度")
  private Double longitude;

  /**
   * 剩余可支付时间---未支付有效
   */
  @ApiModelProperty(value = "剩余可支付时间---未支付有效")
  private Long remainingTimeMs;

}
