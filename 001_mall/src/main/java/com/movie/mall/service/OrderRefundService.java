package com.movie.mall.service;

import com.movie.mall.entity.OrderRefundEntity;
import com.movie.mall.model.req.order.OrderRefundUpdReq;

public interface OrderRefundService {

    /** Inserts the refund and fills its id. */
    int create(OrderRefundEntity entity);

    /** The refund of this order (not deleted), or null. */
    OrderRefundEntity queryOrderRefundByOrderNo(String orderNo);

    /** The refund with this merchant refund number (not deleted), or null. */
    OrderRefundEntity queryOrderRefundByRefundOrderNo(String refundOrderNo);

    /** Sets the request's fields on the refunds matching its where-fields; returns the rows changed. */
    int updateOrderByCond(OrderRefundUpdReq req);
}
