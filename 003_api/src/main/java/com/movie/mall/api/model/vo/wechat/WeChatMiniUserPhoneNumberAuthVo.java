/*
 * Serializable view object with a single mobile number field, described for Swagger docs, that
 * stays null until its setter is called.
 */
package com.movie.mall.api.model.vo.wechat;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class WeChatMiniUserPhoneNumberAuthVo implements Serializable {


    @ApiModelProperty("用户手机号")
    private String mobile;

    public WeChatMiniUserPhoneNumberAuthVo() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
