/*
 * Creates a refund record for a paid order and immediately submits a full refund of the order's
 * total pay amount to WeChat Pay. applyRefund stops early when the order number already has a
 * refund record. Otherwise it saves an APPLY_REFUND record with a Snowflake refund number and
 * passes it to wechatRefund. wechatRefund holds a Redis lock keyed by order number around the
 * WeChat call. It then writes back REFUNDING with the WeChat refund id, or REFUND_FAIL with the
 * returned message, and the final outcome arrives later through the refund callback URL set on the
 * request.
 */
package com.movie.mall.api.application.order;

import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.DataUtils;
import com.commons.redis.lettuce.RedisClient;
import com.movie.mall.api.commons.config.CompConfig;
import com.movie.mall.common.enums.pay.OrderRefundStatusEnum;
import com.movie.mall.common.utils.SnowFlake;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.entity.OrderRefundEntity;
import com.movie.mall.model.req.order.OrderRefundUpdReq;
import com.movie.mall.service.OrderRefundService;
import com.wechat.pay.api.WechatPayApi;
import com.wechat.pay.model.cond.MiniSecapiPayRefundCond;
import com.wechat.pay.model.result.MiniSecapiPayRefundResult;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class OrderRefundApplication {

    private static final Logger log = LogManager.getLogger(OrderRefundApplication.class);

    @Resource
    private OrderRefundService orderRefundService;

    @Resource
    private RedisClient redisClient;

    @Resource
    private WechatPayApi wechatPayApi;


    public void applyRefund(OrderInfoEntity order) {
        String orderNo = order.getOrderNo();
        OrderRefundEntity refund = orderRefundService.queryOrderRefundByOrderNo(orderNo);
        // Any existing record for the order number, whatever its status, blocks a new application,
        // so this path creates at most one refund record per order.
        if (refund != null) {
            log.warn("orderNo:{}已申请退款,不需要重复请求", orderNo);
            return;
        }

        //用户新建退款单
        OrderRefundEntity orderRefund = new OrderRefundEntity();
        orderRefund.setUserCode(order.getUserCode());
        orderRefund.setOrderNo(orderNo);
        orderRefund.setOrderInfoId(order.getId());
        orderRefund.setRefundStatus(OrderRefundStatusEnum.APPLY_REFUND.getStatus());
        // WeChat echoes this Snowflake number back as the merchant refund number, and the refund
        // callback finds the record by it.
        orderRefund.setRefundOrderNo(String.valueOf(SnowFlake.getNewId()));
        orderRefund.setCouponId(order.getCouponId());

        orderRefund.setRefundAmount(order.getTotalPayAmount());
        orderRefund.setRefundQuantity(order.getQuantity());

        // The record is saved before the WeChat call so that it has the id wechatRefund uses as
        // its update condition.
        orderRefundService.create(orderRefund);

        // 发起微信退款
        wechatRefund(orderRefund, order);
    }

    /**
     * 发起微信退款，提交失败时记录退款失败状态及失败原因
     */
    private void wechatRefund(OrderRefundEntity orderRefund, OrderInfoEntity order) {
        OrderRefundUpdReq updateOrder = new OrderRefundUpdReq();

        updateOrder.setWhereId(orderRefund.getId());

        String key = "TICKET:WECHAT:REFUND:" + order.getOrderNo();
        String uuid = DataUtils.getUuid();
        // The uuid is the owner token that unLock later receives. If the lock is already held, the
        // exception reaches applyRefund's caller with the APPLY_REFUND record already saved and no
        // WeChat request sent.
        boolean lock = redisClient.lock(key, uuid, 3);
        if (!lock) {
            throw new MyBusinessException("请勿频繁操作！");
        }

        BigDecimal refundAmt = orderRefund.getRefundAmount();
        // Converts yuan to fen for WeChat, so 12.34 becomes 1234; intValue drops any fraction left
        // after scaling, so 12.345 also gives 1234.
        int refundAmtFen = refundAmt.multiply(BigDecimal.valueOf(100)).intValue();
        try {
            //调用微信退款
            MiniSecapiPayRefundCond miniSecapiPayRefundCond = new MiniSecapiPayRefundCond();
            miniSecapiPayRefundCond.setOutTradeNo(order.getOrderNo());
            miniSecapiPayRefundCond.setOutRefundNo(orderRefund.getRefundOrderNo());
            // Total fee and refund fee are the same value, so each request refunds the whole
            // recorded amount.
            miniSecapiPayRefundCond.setTotalFee(refundAmtFen);
            miniSecapiPayRefundCond.setRefundFee(refundAmtFen);
            miniSecapiPayRefundCond.setNotifyUrl(CompConfig.getRefundCallbackUrl());

            MiniSecapiPayRefundResult result = wechatPayApi.refund(miniSecapiPayRefundCond);

            // Both the call-level and the business-level success flags must be true; any other
            // outcome is stored as REFUND_FAIL with the returned message.
            if (result.isSuccess() && result.isResultSuccess()) {
                updateOrder.setThirdRefundId(result.getRefundId());
                updateOrder.setRefundStatus(OrderRefundStatusEnum.REFUNDING.getStatus());//微信退款处理中
            } else {
                updateOrder.setRefundStatus(OrderRefundStatusEnum.REFUND_FAIL.getStatus());
                updateOrder.setRefundRemark(result.getMsg());
            }
            orderRefundService.updateOrderByCond(updateOrder);
        } finally {
            redisClient.unLock(key, uuid);
        }
    }
}
