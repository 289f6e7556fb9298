package com.movie.mall.service;

import com.movie.mall.entity.UserCouponEntity;
import com.movie.mall.model.req.coupon.UserCouponSelReq;

import java.util.List;

public interface UserCouponService {

    /** Number of the user's coupons matching the request. */
    int getCount(UserCouponSelReq req);

    /** The first coupon matching the request, or null. */
    UserCouponEntity getInfo(UserCouponSelReq req);

    List<UserCouponEntity> getList(UserCouponSelReq req);

    UserCouponEntity selectById(Long id);
}
