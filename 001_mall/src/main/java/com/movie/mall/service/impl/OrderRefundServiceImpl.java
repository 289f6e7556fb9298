/*
 * Refund records over OrderRefundDao. Both single lookups share queryOne, which filters one key
 * plus deleted=false and keeps the first row, so the order number and the merchant refund number
 * are read the same way; updates turn the request into the DAO's parameter map.
 */
package com.movie.mall.service.impl;

import com.commons.base.utils.DataUtils;
import com.movie.mall.dao.OrderRefundDao;
import com.movie.mall.entity.OrderRefundEntity;
import com.movie.mall.model.req.order.OrderRefundUpdReq;
import com.movie.mall.service.OrderRefundService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderRefundServiceImpl implements OrderRefundService {

    @Resource
    private OrderRefundDao orderRefundDao;

    @Override
    public int create(OrderRefundEntity entity) {
        return orderRefundDao.insert(entity);
    }

    @Override
    public OrderRefundEntity queryOrderRefundByOrderNo(String orderNo) {
        return queryOne("orderNo", orderNo);
    }

    @Override
    public OrderRefundEntity queryOrderRefundByRefundOrderNo(String refundOrderNo) {
        return queryOne("refundOrderNo", refundOrderNo);
    }

    @Override
    public int updateOrderByCond(OrderRefundUpdReq req) {
        return orderRefundDao.updateByParams(DataUtils.objectToMap(req));
    }

    /**
     * Callers pass only orderNo or refundOrderNo as key; a null value is still put into the map as
     * an entry.
     */
    private OrderRefundEntity queryOne(String key, String value) {
        Map<String, Object> params = new HashMap<>(4);
        params.put(key, value);
        params.put("deleted", false);
        return ServiceSupport.first(orderRefundDao.selectByParams(params));
    }
}
