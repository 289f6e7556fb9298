/*
 * Exposes the coupon count and the coupon list through two POST endpoints. Each one passes its
 * work to CouponApplication and wraps the result in Result.ok.
 */
package com.movie.mall.api.controller.coupon;

import com.commons.base.utils.Result;
import com.movie.mall.api.application.coupon.CouponApplication;
import com.movie.mall.api.model.cond.cond.CouponListGetCond;
import com.movie.mall.api.model.vo.coupon.CouponListGetVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 优惠券
 */
@Api(tags = "优惠券")
@RestController
@RequestMapping("/api/coupon")
public class CouponController {

    @Autowired
    private CouponApplication couponApplication;

    /**
     * Reads no request body, so what the count covers is decided inside getCouponCount, not by the
     * caller.
     */
    @ApiOperation("获取优惠券数量")
    @PostMapping("/count/get")
    public Result<Integer> getCouponCount() {
        return Result.ok(couponApplication.getCouponCount());
    }

    /**
     * The body must pass the constraints declared on CouponListGetCond before getCouponList is
     * called; a failing body is rejected by Spring first.
     */
    @ApiOperation("获取优惠券列表")
    @PostMapping("/list/get")
    public Result<List<CouponListGetVo>> getCouponList(@Valid @RequestBody CouponListGetCond cond) {
        return Result.ok(couponApplication.getCouponList(cond));
    }

}
