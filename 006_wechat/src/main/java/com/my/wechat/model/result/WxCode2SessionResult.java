/*
 * Login exchange answer: the openid, session_key and unionid JSON keys map to camel-case fields,
 * beside the inherited errcode and errmsg.
 */
package com.my.wechat.model.result;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxCode2SessionResult extends WxBaseResult {

    @JSONField(name = "openid")
    private String openId;

    @JSONField(name = "session_key")
    private String sessionKey;

    @JSONField(name = "unionid")
    private String unionId;
}
