/*
 * One ticket order, holding copies of the film, cinema and hall details next to their ids. Its
 * money fields are BigDecimal yuan, and its status is an OrderInfoStatusEnum code.
 */
package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单 (table order_info), money in yuan.
 */
@Getter
@Setter
public class OrderInfoEntity extends BaseEntity {

    /**
     * The pay record's tradeNo and the refund's orderNo both hold this value, linking them to the
     * order.
     */
    private String orderNo;
    private String userCode;
    private String thirdTradeNo;
    private String platformOrderNo;
    private BigDecimal netPrice;
    private BigDecimal salePrice;
    private BigDecimal totalNetPrice;
    private Long couponId;
    private BigDecimal couponAmount;
    private BigDecimal discountRate;
    private Integer quantity;
    private BigDecimal totalPayAmount;
    private BigDecimal orderCost;
    private String receiverMobile;
    private Integer filmId;
    private String showId;
    private String filmName;
    private String filmPic;
    private Integer cityId;
    private String cityName;
    private String regionName;
    private String cinemaAddress;
    private Integer cinemaId;
    private String cinemaName;
    private String hallName;
    private String areaPrice;
    private String seatArea;
    /**
     * seatNoList is set only when the order is created, while realSeatNoList can be set later by
     * updateByCond through OrderInfoUpdReq.
     */
    private String seatNoList;
    private String realSeatNoList;
    private Integer acceptChangeSeat;
    private String ticketCode;
    private String ticketCodePic;
    private Date payTime;
    private Date placeTime;
    private Date showTime;
    private Date endTime;
    /**
     * Changed only through OrderInfoUpdReq, which can require a current status before setting the
     * new one.
     */
    private Integer orderStatus;
    private Date closeTime;
    private String failReason;
}
