/*
 * User-coupon access that adds a map-filtered list and a map-filtered count.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.UserCouponEntity;

import java.util.List;
import java.util.Map;

public interface UserCouponDao extends BaseMapper<UserCouponEntity> {

    List<UserCouponEntity> selectUserCoupon(Map<String, Object> params);
    /**
     * Takes the same map type as selectUserCoupon, so one filter map can drive both the list and
     * the total.
     */
    int selectCount(Map<String, Object> params);
}
