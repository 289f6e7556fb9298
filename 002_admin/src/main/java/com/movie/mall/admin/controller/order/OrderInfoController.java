/*
 * Read-only order endpoints under /admin/orderInfo: a paged list and a single-order detail. Both
 * take validated JSON bodies and wrap OrderInfoApplication's result in Result.ok.
 */
package com.movie.mall.admin.controller.order;

import com.commons.base.page.Page;
import com.commons.base.utils.Result;
import com.movie.mall.admin.application.order.OrderInfoApplication;
import com.movie.mall.admin.model.cond.IdBeanCond;
import com.movie.mall.admin.model.cond.order.OrderInfoPageCond;
import com.movie.mall.admin.model.vo.order.OrderInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单表
 */
@Api(tags = "订单管理")
@RestController
@RequestMapping("/admin/orderInfo")
public class OrderInfoController {

    @Autowired
    private OrderInfoApplication orderInfoApplication;


    @ApiOperation(value = "列表")
    @PostMapping("/page")
    public Result<Page<OrderInfoVO>> pageOrderInfo(@Valid @RequestBody OrderInfoPageCond cond){
        return Result.ok(orderInfoApplication.pageOrderInfo(cond));
    }

    @ApiOperation(value = "详情")
    @PostMapping("/detail")
    public Result<OrderInfoVO> detailOrderInfo(@Valid @RequestBody IdBeanCond cond){
        return Result.ok(orderInfoApplication.orderInfoDetail(cond));
    }
}
