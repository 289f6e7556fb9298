package com.movie.mall.model.req.order;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;
import java.io.Serializable;

/**
 * Conditional order update: the where-fields (id, whereId, whereOrderNo, whereOrderStatus, whereUserCode) pick the rows, the other non-null fields are set.
 */
@Getter
@Setter
public class OrderInfoUpdReq implements Serializable {

    private Long id;
    private Long whereId;
    private String whereOrderNo;
    private Integer whereOrderStatus;
    private String whereUserCode;
    private Integer orderStatus;
    private String thirdTradeNo;
    private String platformOrderNo;
    private BigDecimal orderCost;
    private String ticketCode;
    private String ticketCodePic;
    private String realSeatNoList;
    private Date payTime;
    private Date closeTime;
    private String failReason;
}
