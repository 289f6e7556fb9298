/*
 * Declares order access beyond the base mapper: page rows, matching ids and totals, all from one
 * page request. It also has a map-driven field update and status counts for a user code.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.model.dto.order.OrderStatusCountItem;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;

import java.util.List;
import java.util.Map;

public interface OrderInfoDao extends BaseMapper<OrderInfoEntity> {

    List<OrderInfoEntity> pageOrderInfo(OrderInfoPageReq req);
    /**
     * Takes the same request as pageOrderInfo but yields only Long ids.
     */
    List<Long> selectOrderIdList(OrderInfoPageReq req);
    int countOrderInfo(OrderInfoPageReq req);

    /**
     * 根据条件修改订单详情字段
     * @param params
     * @return
     */
    int updateByParams(Map<String, Object> params);
    List<OrderStatusCountItem> selectOrderStatusCount(String userCode);
}
