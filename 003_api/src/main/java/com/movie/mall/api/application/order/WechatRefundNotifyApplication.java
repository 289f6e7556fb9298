/*
 * Processes WeChat refund notifications by parsing the XML body, finding the local refund record
 * by the merchant refund number, and writing the final status and the WeChat refund id onto it.
 * wechatRefundCallback rejects callbacks whose merchant refund number is blank. doRefundHandle
 * performs the lookup and the update. The strings both methods return are the reply bodies sent
 * back to WeChat.
 */
package com.movie.mall.api.application.order;

import com.alibaba.fastjson.JSON;
import com.commons.base.utils.StringUtils;
import com.movie.mall.common.enums.pay.OrderRefundStatusEnum;
import com.movie.mall.entity.OrderRefundEntity;
import com.movie.mall.model.req.order.OrderRefundUpdReq;
import com.movie.mall.service.OrderRefundService;
import com.wechat.pay.model.WechatReturnResult;
import com.wechat.pay.model.cond.MiniRefundCallbackInfoCond;
import com.wechat.pay.utils.CallbackUtils;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class WechatRefundNotifyApplication {

    private static final Logger log = LogManager.getLogger(WechatRefundNotifyApplication.class);

    @Resource
    private OrderRefundService orderRefundService;

    public String wechatRefundCallback(String xml) {
        log.info("微信退款回调:{}", xml);
        MiniRefundCallbackInfoCond callbackInfo = CallbackUtils.refundCallback(xml);
        log.info("退款回调数据：{}", JSON.toJSONString(callbackInfo));
        // The merchant refund number is the Snowflake value OrderRefundApplication sent as
        // OutRefundNo, so no record can be matched without it.
        if (StringUtils.isBlank(callbackInfo.getOutRefundNo())) {
            return WechatReturnResult.fail("商户退款单号为空！");
        }

        return doRefundHandle(callbackInfo);
    }

    /**
     * 更新 退款状态 和微信退款单号
     */
    public String doRefundHandle(MiniRefundCallbackInfoCond cond) {
        OrderRefundEntity orderRefund = orderRefundService.queryOrderRefundByRefundOrderNo(cond.getOutRefundNo());
        if (orderRefund == null) {
            log.error("退款订单不存在或状态已改变");
            return WechatReturnResult.fail("退款订单不存在或状态已改变！");
        }

        String orderNo = orderRefund.getOrderNo();
        String successFlag = "SUCCESS";
        //退款状态
        OrderRefundStatusEnum refundStatus;
        // Only the exact string SUCCESS counts as success; any other status, including null, is
        // recorded as REFUND_FAIL.
        if (successFlag.equals(cond.getRefundStatus())) {
            refundStatus = OrderRefundStatusEnum.REFUND_SUCCESS;
        } else {
            refundStatus = OrderRefundStatusEnum.REFUND_FAIL;
        }
        if (refundStatus == OrderRefundStatusEnum.REFUND_FAIL) {
            log.warn("退款异常 未处理:{}, 微信错误描述:{}", JSON.toJSONString(orderRefund), cond.getErrCodeDes());
        }
        //微信refund id
        String thirdRefundId = cond.getRefundId();
        log.info("回调通知前 orderNo:{}  refundStatus:{}", orderNo, orderRefund.getRefundStatus());
        OrderRefundUpdReq refundUpd = new OrderRefundUpdReq();
        // The update targets the record by its id and sets the refund id taken from this callback.
        // A repeated callback for the same refund number repeats the same update, because the
        // lookup does not filter on status.
        refundUpd.setWhereId(orderRefund.getId());
        refundUpd.setRefundStatus(refundStatus.getStatus());
        refundUpd.setThirdRefundId(thirdRefundId);
        orderRefundService.updateOrderByCond(refundUpd);

        log.info("回调通知后 orderNo:{} thirdRefundId:{} refundStatus:{}", orderNo, thirdRefundId, refundStatus.getStatus());

        return WechatReturnResult.ok();
    }
}
