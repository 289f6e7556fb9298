/*
 * Payment-record DAO bean whose operations come entirely from the inherited generic mapper.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.OrderPayRecordDao;
import com.movie.mall.entity.OrderPayRecordEntity;

import org.springframework.stereotype.Repository;

@Repository
public class OrderPayRecordDaoImpl extends AbstractBaseMapper<OrderPayRecordEntity> implements OrderPayRecordDao {
}
