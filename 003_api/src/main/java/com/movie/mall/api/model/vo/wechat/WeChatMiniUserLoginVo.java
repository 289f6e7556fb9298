/*
 * Serializable view object pairing a token with a mobile number, both described for Swagger docs;
 * the fields start null and the setters store whatever they are given, null included.
 */
package com.movie.mall.api.model.vo.wechat;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class WeChatMiniUserLoginVo implements Serializable {

    @ApiModelProperty("token")
    private String token;

    @ApiModelProperty("手机号")
    private String mobile;

    public WeChatMiniUserLoginVo() {
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
