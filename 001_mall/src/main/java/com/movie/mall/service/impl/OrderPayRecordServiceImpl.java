/*
 * Stores order payment records and finds one through ServiceSupport.firstMatch: the request's
 * fields become the filter, an empty request returns null without a query, and otherwise the first
 * returned row or null comes back.
 */
package com.movie.mall.service.impl;

import com.movie.mall.dao.OrderPayRecordDao;
import com.movie.mall.entity.OrderPayRecordEntity;
import com.movie.mall.model.req.order.OrderPayRecordSelReq;
import com.movie.mall.service.OrderPayRecordService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderPayRecordServiceImpl implements OrderPayRecordService {

    @Resource
    private OrderPayRecordDao orderPayRecordDao;

    @Override
    public int create(OrderPayRecordEntity entity) {
        return orderPayRecordDao.insert(entity);
    }

    @Override
    public OrderPayRecordEntity queryPayRecord(OrderPayRecordSelReq req) {
        return ServiceSupport.firstMatch(req, orderPayRecordDao::selectByParams);
    }
}
