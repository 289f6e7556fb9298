package com.movie.mall.model.req.order;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Conditional refund update: whereId picks the row, the other non-null fields are set.
 */
@Getter
@Setter
public class OrderRefundUpdReq implements Serializable {

    private Long whereId;
    private Integer refundStatus;
    private String thirdRefundId;
    private String refundRemark;
}
