/*
 * Refund-record DAO bean that adds a map-driven update to the inherited generic mapper operations.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.OrderRefundDao;
import com.movie.mall.entity.OrderRefundEntity;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrderRefundDaoImpl extends AbstractBaseMapper<OrderRefundEntity> implements OrderRefundDao {
    /**
     * 根据条件修改退款记录信息
     * @param params
     * @return
     */
    @Override
    public int updateByParams(Map<String, Object> params) {
        // Returns the session's changed-row count, so 0 means no record matched the map's
        // conditions.
        return getSqlSession().update(this.getStatement("updateByParams"), params);
    }
}
