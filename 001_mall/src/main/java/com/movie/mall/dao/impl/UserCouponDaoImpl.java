/*
 * User-coupon DAO bean that runs a map-filtered list and a map-filtered count on the inherited SQL
 * session.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.UserCouponDao;
import com.movie.mall.entity.UserCouponEntity;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserCouponDaoImpl extends AbstractBaseMapper<UserCouponEntity> implements UserCouponDao {



    @Override
    public List<UserCouponEntity> selectUserCoupon(Map<String, Object> params) {
        // The filter map is passed unchanged, and the results map to entities.
        return getSqlSession().selectList(getStatement(".selectUserCoupon"), params);
    }

    @Override
    public int selectCount(Map<String, Object> params) {
        // selectOne's result is unboxed into int, so the count must be one non-null value.
        return getSqlSession().selectOne(this.getStatement(".selectCount"), params);
    }
}
