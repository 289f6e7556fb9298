/*
 * One-method contract, implemented by WxMiniUserApiImpl, that turns a phone-number code into the
 * user's phone details.
 */
package com.my.wechat.api;

import com.my.wechat.model.cond.WxMiniPhoneNumGetCond;
import com.my.wechat.model.result.WxMiniPhoneNumGetResult;

public interface WxMiniUserApi {

    /**
     * 手机号获取凭证换取用户手机号
     */
    WxMiniPhoneNumGetResult getPhoneNumber(WxMiniPhoneNumGetCond cond);
}
