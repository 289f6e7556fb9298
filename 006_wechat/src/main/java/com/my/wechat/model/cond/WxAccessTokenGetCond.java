/*
 * App id and secret, URL-encoded by WxBaseApiImpl into the token query.
 */
package com.my.wechat.model.cond;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxAccessTokenGetCond {

    private String appId;

    private String secret;
}
