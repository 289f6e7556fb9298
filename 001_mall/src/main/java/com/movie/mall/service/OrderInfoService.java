package com.movie.mall.service;

import com.commons.base.page.Page;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.model.dto.order.OrderStatusCountItem;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;
import com.movie.mall.model.req.order.OrderInfoSelReq;
import com.movie.mall.model.req.order.OrderInfoUpdReq;

import java.util.List;

public interface OrderInfoService {

    /** Inserts the order and fills its id. */
    int create(OrderInfoEntity entity);

    /** Ids of the orders matching the request, ascending, one page of pageSize after minId. */
    List<Long> getOrderIdList(OrderInfoPageReq req);

    /** One page of orders matching the request (no total). */
    List<OrderInfoEntity> getOrderInfoList(OrderInfoPageReq req);

    /** One page of orders with the total row count. */
    Page<OrderInfoEntity> pageOrderInfo(OrderInfoPageReq req);

    /** The user's order count per status. */
    List<OrderStatusCountItem> groupByOrderStatus(String userCode);

    /** The order matching the request's fields, or null. */
    OrderInfoEntity queryOrderInfo(OrderInfoSelReq req);

    OrderInfoEntity selectById(Long id);

    /** Sets the request's fields on the orders matching its where-fields; returns the rows changed. */
    int updateByCond(OrderInfoUpdReq req);
}
