/*
 * Runs order statements on the inherited SQL session. The page request feeds a row query, an id
 * query and a count. A map drives an update that returns the changed-row count, and a user code
 * selects status counts.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.OrderInfoDao;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.model.dto.order.OrderStatusCountItem;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrderInfoDaoImpl extends AbstractBaseMapper<OrderInfoEntity> implements OrderInfoDao {
    /**
     * 后台分页查询订单信息
     * @param req
     * @return
     */
    @Override
    public List<OrderInfoEntity> pageOrderInfo(OrderInfoPageReq req) {
        return getSqlSession().selectList(getStatement(".pageOrderInfo"), req);
    }

    @Override
    public List<Long> selectOrderIdList(OrderInfoPageReq req) {
        // Takes the same request as the page query, but each result row must map to a single Long.
        return getSqlSession().selectList(getStatement(".selectOrderIdList"), req);
    }

    @Override
    public int countOrderInfo(OrderInfoPageReq req) {
        // The result is unboxed into int, so the count statement must return one non-null value.
        return getSqlSession().selectOne(getStatement(".countOrderInfo"), req);
    }

    @Override
    public int updateByParams(Map<String, Object> params) {
        return getSqlSession().update(this.getStatement("updateByParams"), params);
    }
    @Override
    public List<OrderStatusCountItem> selectOrderStatusCount(String userCode) {
        // userCode is the sole parameter, and a null user code is passed through unchanged.
        return getSqlSession().selectList(this.getStatement(".selectOrderStatusCount"), userCode);
    }
}
