/*
 * Holds the access token, fixed at construction, and the phone code; Lombok generates no setter
 * for the final token.
 */
package com.my.wechat.model.cond;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxMiniPhoneNumGetCond {

    private final String accessToken;

    // 手机号获取凭证
    private String code;

    public WxMiniPhoneNumGetCond(String accessToken) {
        this.accessToken = accessToken;
    }
}
