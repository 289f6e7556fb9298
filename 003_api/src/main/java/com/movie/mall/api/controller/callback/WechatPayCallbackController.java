/*
 * Receives WeChat Pay payment and refund notifications as raw request bodies, logs each one and
 * passes the text to the matching application service. The string that service returns becomes the
 * HTTP response body. Both endpoints are marked @VisitorAccessible, as the other callbacks are.
 */
package com.movie.mall.api.controller.callback;

import com.commons.base.annotation.VisitorAccessible;
import com.movie.mall.api.application.order.WechatPayNotifyApplication;
import com.movie.mall.api.application.order.WechatRefundNotifyApplication;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/wechat/")
public class WechatPayCallbackController {
    private static final Logger log = LogManager.getLogger(WechatPayCallbackController.class);

    @Resource
    private WechatRefundNotifyApplication wechatRefundNotifyApplication;
    @Resource
    private WechatPayNotifyApplication wechatPayNotifyApplication;

    /**
     * 微信支付回调
     */
    @VisitorAccessible
    @PostMapping("/pay/notify")
    public String payNotify(@RequestBody String xml) {
        log.info("支付微信回调:{}",xml);
        // The body is bound as a plain String, not mapped to an object, so the XML reaches
        // miniPayResultCallback exactly as it was sent. Whatever that method returns is the reply
        // WeChat receives.
        return wechatPayNotifyApplication.miniPayResultCallback(xml);
    }

    /**
     * 微信退款回调
     */
    @VisitorAccessible
    @PostMapping("/refund/notify")
    public String refundNotify(@RequestBody String xml) {
        log.info("退款微信回调:{}",xml);
        // Follows the same flow as payNotify, but refund notices go to wechatRefundCallback on a
        // separate service from the payment one.
        return wechatRefundNotifyApplication.wechatRefundCallback(xml);
    }
}
