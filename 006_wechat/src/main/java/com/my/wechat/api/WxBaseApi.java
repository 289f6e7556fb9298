/*
 * One-method contract, implemented by WxBaseApiImpl, that gets an access token from app
 * credentials.
 */
package com.my.wechat.api;

import com.my.wechat.model.cond.WxAccessTokenGetCond;
import com.my.wechat.model.result.WxAccessTokenGetResult;

public interface WxBaseApi {

    /**
     * 获取接口调用凭证
     */
    WxAccessTokenGetResult getAccessToken(WxAccessTokenGetCond cond);
}
