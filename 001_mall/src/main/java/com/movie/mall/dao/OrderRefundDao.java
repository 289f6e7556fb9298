/*
 * Refund-record data access whose only addition to the base mapper is an update driven by a
 * parameter map.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.OrderRefundEntity;

import java.util.Map;

public interface OrderRefundDao extends BaseMapper<OrderRefundEntity> {


    /**
     * 根据条件修改退款记录信息
     * @param params
     * @return
     */
    int updateByParams(Map<String, Object> params);
}
