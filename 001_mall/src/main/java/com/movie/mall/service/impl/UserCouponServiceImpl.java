/*
 * User coupons over UserCouponDao: count, list and single reads all turn the request into the same
 * parameter map, so getCount and getList apply one filter; getInfo is the first row of getList.
 */
package com.movie.mall.service.impl;

import com.commons.base.utils.DataUtils;
import com.movie.mall.dao.UserCouponDao;
import com.movie.mall.entity.UserCouponEntity;
import com.movie.mall.model.req.coupon.UserCouponSelReq;
import com.movie.mall.service.UserCouponService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserCouponServiceImpl implements UserCouponService {

    @Resource
    private UserCouponDao userCouponDao;

    @Override
    public int getCount(UserCouponSelReq req) {
        return userCouponDao.selectCount(DataUtils.objectToMap(req));
    }

    @Override
    public UserCouponEntity getInfo(UserCouponSelReq req) {
        // The full matching list is loaded and only its first row kept; an empty or null list
        // gives null.
        return ServiceSupport.first(getList(req));
    }

    @Override
    public List<UserCouponEntity> getList(UserCouponSelReq req) {
        return userCouponDao.selectUserCoupon(DataUtils.objectToMap(req));
    }

    @Override
    public UserCouponEntity selectById(Long id) {
        return userCouponDao.selectById(id);
    }
}
