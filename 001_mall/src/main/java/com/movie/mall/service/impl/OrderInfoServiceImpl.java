/*
 * Order access over OrderInfoDao, with OrderInfoPageReq serving both id batches and pages.
 * getOrderIdList returns ascending ids above the request's minId, at most pageSize of them, so a
 * caller walks a large set by passing the last id back as minId; pageOrderInfo pairs a count with
 * a page query.
 */
package com.movie.mall.service.impl;

import com.commons.base.utils.DataUtils;
import com.commons.base.page.Page;
import com.movie.mall.dao.OrderInfoDao;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.model.dto.order.OrderStatusCountItem;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;
import com.movie.mall.model.req.order.OrderInfoSelReq;
import com.movie.mall.model.req.order.OrderInfoUpdReq;
import com.movie.mall.service.OrderInfoService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderInfoServiceImpl implements OrderInfoService {

    @Resource
    private OrderInfoDao orderInfoDao;

    @Override
    public int create(OrderInfoEntity entity) {
        return orderInfoDao.insert(entity);
    }

    @Override
    public List<Long> getOrderIdList(OrderInfoPageReq req) {
        return orderInfoDao.selectOrderIdList(req);
    }

    @Override
    public List<OrderInfoEntity> getOrderInfoList(OrderInfoPageReq req) {
        return orderInfoDao.pageOrderInfo(req);
    }

    @Override
    public Page<OrderInfoEntity> pageOrderInfo(OrderInfoPageReq req) {
        int total = orderInfoDao.countOrderInfo(req);
        // Example from the statement test: six orders for a user, index 2 and size 4 give total 6
        // and two rows; a total of 0 skips the page query.
        List<OrderInfoEntity> list = total == 0 ? new ArrayList<>() : orderInfoDao.pageOrderInfo(req);
        return new Page<>(req.getPageIndex(), req.getPageSize(), total, list);
    }

    @Override
    public List<OrderStatusCountItem> groupByOrderStatus(String userCode) {
        return orderInfoDao.selectOrderStatusCount(userCode);
    }

    @Override
    public OrderInfoEntity queryOrderInfo(OrderInfoSelReq req) {
        // A request with no field set gives null without touching the table; otherwise the first
        // matching order or null.
        return ServiceSupport.firstMatch(req, orderInfoDao::selectByParams);
    }

    @Override
    public OrderInfoEntity selectById(Long id) {
        return orderInfoDao.selectById(id);
    }

    @Override
    public int updateByCond(OrderInfoUpdReq req) {
        // In the map, where-prefixed keys such as whereId and whereOrderStatus pick the rows and
        // the other keys are set; with no where-key nothing changes, and a status that does not
        // match gives 0 rows, as the statement test shows.
        return orderInfoDao.updateByParams(DataUtils.objectToMap(req));
    }
}
