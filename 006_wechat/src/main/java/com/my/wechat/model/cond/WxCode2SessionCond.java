/*
 * Inputs of WxAuthApiImpl.code2Session; each is URL-encoded and must be non-null.
 */
package com.my.wechat.model.cond;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxCode2SessionCond {

    private String appId;

    private String secret;

    // wx.login 得到的登录码
    private String jsCode;
}
