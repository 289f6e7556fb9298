/*
 * Handles a user's ticket orders through POST endpoints for price calculation, submission, payment
 * parameters, details, listing, counts and cancellation, each passed to OrderInfoApplication. Only
 * calculate and submit wrap their results in Result.ok here. The other endpoints return the
 * application's Result directly, so the application decides their success or failure codes. The
 * controller holds no state of its own, so any order data is handled behind OrderInfoApplication.
 */
package com.movie.mall.api.controller.order;

import com.commons.base.utils.Result;
import com.movie.mall.api.application.order.OrderInfoApplication;
import com.movie.mall.api.model.cond.order.CalculateOrderAmtCond;
import com.movie.mall.api.model.cond.order.GetPayParamCond;
import com.movie.mall.api.model.cond.order.MyOrderPageCond;
import com.movie.mall.api.model.cond.order.OrderCancelCond;
import com.movie.mall.api.model.cond.order.OrderDetailCond;
import com.movie.mall.api.model.cond.order.SubmitOrderCond;
import com.movie.mall.api.model.vo.order.CalculateOrderAmtVO;
import com.movie.mall.api.model.vo.order.OrderCountStatVO;
import com.movie.mall.api.model.vo.order.OrderDetailVO;
import com.movie.mall.api.model.vo.order.OrderItemVO;
import com.movie.mall.api.model.vo.order.OrderPayParamsVO;
import com.movie.mall.api.model.vo.order.SubmitOrderVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单相关
 */
@Api(tags = "订单相关信息")
@RestController
@RequestMapping("/api/order")
public class OrderInfoController {
    @Resource
    private OrderInfoApplication orderInfoApplication;

    /**
     * Only computes the amount; this method creates no order, which is left to submit.
     */
    @ApiOperation("计算订单金额")
    @PostMapping("/calculate")
    public Result<CalculateOrderAmtVO> calculate(@Valid @RequestBody CalculateOrderAmtCond cond){
        return Result.ok(orderInfoApplication.calculate(cond));
    }

    /**
     * The endpoint is named submit but calls createOrder, and the created order data comes back
     * wrapped in Result.ok.
     */
    @ApiOperation("提交订单/创建定单")
    @PostMapping("/submit")
    public Result<SubmitOrderVO> submit(@Valid @RequestBody SubmitOrderCond cond) {
        return  Result.ok(orderInfoApplication.createOrder(cond));
    }

    /**
     * Returns the Result from getPayParams unchanged, so an error Result built by the application
     * reaches the client as it is instead of being wrapped in Result.ok.
     */
    @ApiOperation("获取支付参数")
    @PostMapping("/pay")
    public Result<OrderPayParamsVO> getPayParams(@Valid @RequestBody GetPayParamCond orderCond) {
        return orderInfoApplication.getPayParams(orderCond);
    }

    @ApiOperation("订单详情")
    @PostMapping("/detail")
    public  Result<OrderDetailVO>  detail(@Valid @RequestBody OrderDetailCond cond){
        return  orderInfoApplication.detail(cond);
    }

    @ApiOperation("订单列表")
    @PostMapping("/list")
    public Result<List<OrderItemVO>> list(@Valid @RequestBody MyOrderPageCond cond){
        return orderInfoApplication.list(cond);
    }
    @ApiOperation("订单数")
    @PostMapping("/count")
    public Result<OrderCountStatVO>count(){
        return orderInfoApplication.count();
    }
    @ApiOperation("取消订单")
    @PostMapping("/cancel")
    public Result cancel(@Valid @RequestBody OrderCancelCond cond){
        return orderInfoApplication.cancel(cond);
    }
}
