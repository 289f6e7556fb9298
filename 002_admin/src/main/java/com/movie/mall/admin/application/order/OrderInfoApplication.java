/*
 * Admin read side of orders: copies the page filter into the service request and the resulting
 * entities into view objects.
 */
package com.movie.mall.admin.application.order;

import com.commons.base.exception.MyBusinessException;
import com.commons.base.page.Page;
import com.commons.base.utils.CopyUtil;
import com.movie.mall.admin.model.cond.IdBeanCond;
import com.movie.mall.admin.model.cond.order.OrderInfoPageCond;
import com.movie.mall.admin.model.vo.order.OrderInfoVO;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;
import com.movie.mall.service.OrderInfoService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 订单表
 */
@Component
public class OrderInfoApplication {

    @Resource
    private OrderInfoService orderInfoService;

    public Page<OrderInfoVO> pageOrderInfo(OrderInfoPageCond cond) {
        // CopyUtil copies matching fields from the filter into OrderInfoPageReq, then converts the
        // returned page of entities to OrderInfoVO.
        Page<OrderInfoEntity> page = orderInfoService.pageOrderInfo(CopyUtil.copy(OrderInfoPageReq.class, cond));
        return CopyUtil.serPage(page, OrderInfoVO.class);
    }

    public OrderInfoVO orderInfoDetail(IdBeanCond cond) {
        OrderInfoEntity order = orderInfoService.selectById(cond.getId());
        // An unknown id fails with a business error rather than returning null to the caller.
        if (order == null) {
            throw new MyBusinessException("订单不存在！");
        }
        return CopyUtil.copy(OrderInfoVO.class, order);
    }
}
