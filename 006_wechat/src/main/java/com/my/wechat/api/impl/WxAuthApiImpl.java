/*
 * Sends a GET to jscode2session with the app id, secret and login code URL-encoded into the query
 * and grant_type fixed to authorization_code. URLEncoder rejects null, so all three must be set.
 * WxHttpUtils throws on a non-zero errcode.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxAuthApi;
import com.my.wechat.model.cond.WxCode2SessionCond;
import com.my.wechat.model.result.WxCode2SessionResult;
import com.my.wechat.utils.WxHttpUtils;

import org.springframework.stereotype.Service;

@Service
public class WxAuthApiImpl implements WxAuthApi {

    @Override
    public WxCode2SessionResult code2Session(WxCode2SessionCond cond) {
        return WxHttpUtils.get("/sns/jscode2session?appid=" + WxHttpUtils.encode(cond.getAppId())
                + "&secret=" + WxHttpUtils.encode(cond.getSecret())
                + "&js_code=" + WxHttpUtils.encode(cond.getJsCode())
                + "&grant_type=authorization_code", WxCode2SessionResult.class);
    }
}
