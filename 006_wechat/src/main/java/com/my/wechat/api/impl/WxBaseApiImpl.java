/*
 * Gets an access token with a GET to /cgi-bin/token, using grant_type client_credential and the
 * app id and secret URL-encoded into the query. WxHttpUtils turns a non-zero errcode into an
 * exception.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxBaseApi;
import com.my.wechat.model.cond.WxAccessTokenGetCond;
import com.my.wechat.model.result.WxAccessTokenGetResult;
import com.my.wechat.utils.WxHttpUtils;

import org.springframework.stereotype.Service;

@Service
public class WxBaseApiImpl implements WxBaseApi {

    @Override
    public WxAccessTokenGetResult getAccessToken(WxAccessTokenGetCond cond) {
        return WxHttpUtils.get("/cgi-bin/token?grant_type=client_credential&appid=" + WxHttpUtils.encode(cond.getAppId())
                + "&secret=" + WxHttpUtils.encode(cond.getSecret()), WxAccessTokenGetResult.class);
    }
}
