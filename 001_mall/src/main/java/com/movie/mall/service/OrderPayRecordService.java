package com.movie.mall.service;

import com.movie.mall.entity.OrderPayRecordEntity;
import com.movie.mall.model.req.order.OrderPayRecordSelReq;

public interface OrderPayRecordService {

    /** Inserts the record and fills its id. */
    int create(OrderPayRecordEntity entity);

    /** The pay record matching the request's fields, or null. */
    OrderPayRecordEntity queryPayRecord(OrderPayRecordSelReq req);
}
