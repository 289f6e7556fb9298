/*
 * One-method contract, implemented by WxAuthApiImpl, that turns login credentials into a
 * WxCode2SessionResult.
 */
package com.my.wechat.api;

import com.my.wechat.model.cond.WxCode2SessionCond;
import com.my.wechat.model.result.WxCode2SessionResult;

public interface WxAuthApi {

    /**
     * 小程序登录：登录码换取 openid 与 session_key
     */
    WxCode2SessionResult code2Session(WxCode2SessionCond cond);
}
