/*
 * Handles the WeChat mini-program payment notification by parsing the raw XML with
 * CallbackUtils.payCallback. A null parse result is answered with a failure reply string.
 * Otherwise the parsed data goes to OrderInfoApplication.paySuccess and an OK reply string is
 * returned to WeChat.
 */
package com.movie.mall.api.application.order;

import com.wechat.pay.model.WechatReturnResult;
import com.wechat.pay.model.cond.MiniPayCallbackCond;
import com.wechat.pay.utils.CallbackUtils;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class WechatPayNotifyApplication {

    private static final Logger log = LogManager.getLogger(WechatPayNotifyApplication.class);

    @Resource
    private OrderInfoApplication orderInfoApplication;

    /**
     * 微信小程序回调
     */
    public String miniPayResultCallback(String xml) {

        MiniPayCallbackCond payCallbackCond = CallbackUtils.payCallback(xml);

        if (payCallbackCond == null) {
            return WechatReturnResult.fail("回调信息错误！");
        }

        orderInfoApplication.paySuccess(payCallbackCond);

        return WechatReturnResult.ok();
    }


}
