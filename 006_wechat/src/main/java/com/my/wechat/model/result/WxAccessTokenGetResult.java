/*
 * Token answer mapped from the access_token and expires_in JSON keys, plus the inherited errcode
 * and errmsg.
 */
package com.my.wechat.model.result;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxAccessTokenGetResult extends WxBaseResult {

    @JSONField(name = "access_token")
    private String accessToken;

    // 有效期（秒）
    @JSONField(name = "expires_in")
    private Integer expiresIn;
}
