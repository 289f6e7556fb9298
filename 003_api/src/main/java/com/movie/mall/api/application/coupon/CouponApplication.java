/*
 * Reads the coupons of the logged-in user, taken from GlobalHolder, through UserCouponService. One
 * method counts the coupons, and the other lists them filtered by a requested status. Both methods
 * build a UserCouponSelReq keyed by the user code and use the current time for the date bounds.
 */
package com.movie.mall.api.application.coupon;

import com.commons.base.utils.CopyUtil;
import com.movie.mall.api.commons.global.GlobalHolder;
import com.movie.mall.api.model.cond.cond.CouponListGetCond;
import com.movie.mall.api.model.dto.user.UserDto;
import com.movie.mall.api.model.vo.coupon.CouponListGetVo;
import com.movie.mall.common.enums.TFEnum;
import com.movie.mall.common.enums.coupon.CouponStatusEnum;
import com.movie.mall.entity.UserCouponEntity;
import com.movie.mall.model.req.coupon.UserCouponSelReq;
import com.movie.mall.service.UserCouponService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CouponApplication {

    @Autowired
    private UserCouponService userCouponService;

    /**
     * 获取用户优惠券数量
     */
    public int getCouponCount() {
        // This needs a logged-in user in GlobalHolder, because the user code is read right away.
        UserDto userInfo = GlobalHolder.getCurrentLoginUser();
        Date now = new Date();
        // The count uses TFEnum.FALSE as the status and now as both startTimeFrom and endTimeTo.
        // These are the same filters the list uses for the NO_USE case.
        UserCouponSelReq couponSelReq = new UserCouponSelReq()
                .setStatus(TFEnum.FALSE.getStatus())
                .setUserCode(userInfo.getUserCode())
                .setStartTimeFrom(now)
                .setEndTimeTo(now);
        return userCouponService.getCount(couponSelReq);
    }

    public List<CouponListGetVo> getCouponList(CouponListGetCond couponListGetCond) {
        UserDto userInfo = GlobalHolder.getCurrentLoginUser();
        Date now = new Date();
        UserCouponSelReq couponSelReq = new UserCouponSelReq().setUserCode(userInfo.getUserCode());
        // If the status is null or not one of the three known values, no status or time filter is
        // set, and every coupon of the user is listed.
        if (couponListGetCond.getStatus() != null) {
            if (CouponStatusEnum.EXPIRED.getStatus() == couponListGetCond.getStatus()) {
                // Expired is not a stored status here: it is queried as NO_USE with endTimeFrom
                // set to now.
                couponSelReq.setStatus(CouponStatusEnum.NO_USE.getStatus());
                couponSelReq.setEndTimeFrom(now);
            } else if (CouponStatusEnum.NO_USE.getStatus() == couponListGetCond.getStatus()) {
                couponSelReq.setStatus(couponListGetCond.getStatus());
                couponSelReq.setStartTimeFrom(now);
                couponSelReq.setEndTimeTo(now);
            } else if (CouponStatusEnum.USED.getStatus() == couponListGetCond.getStatus()) {
                // For used coupons only the status is filtered, with no time bounds.
                couponSelReq.setStatus(couponListGetCond.getStatus());
            }
        }
        List<UserCouponEntity> userCouponEntites = userCouponService.getList(couponSelReq);
        return CopyUtil.copyList(CouponListGetVo.class, userCouponEntites);

    }

}
