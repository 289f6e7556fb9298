/*
 * Posts the phone code as a one-key JSON object to getuserphonenumber, with the access token
 * URL-encoded into the query, so a null token fails in encode. WxHttpUtils parses phone_info and
 * throws on a non-zero errcode.
 */
package com.my.wechat.api.impl;

import com.my.wechat.api.WxMiniUserApi;
import com.my.wechat.model.cond.WxMiniPhoneNumGetCond;
import com.my.wechat.model.result.WxMiniPhoneNumGetResult;
import com.my.wechat.utils.WxHttpUtils;

import java.util.Collections;

import org.springframework.stereotype.Service;

@Service
public class WxMiniUserApiImpl implements WxMiniUserApi {

    @Override
    public WxMiniPhoneNumGetResult getPhoneNumber(WxMiniPhoneNumGetCond cond) {
        return WxHttpUtils.postJson("/wxa/business/getuserphonenumber?access_token=" + WxHttpUtils.encode(cond.getAccessToken()),
                Collections.singletonMap("code", cond.getCode()), WxMiniPhoneNumGetResult.class);
    }
}
