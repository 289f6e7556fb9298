/*
 * Request body carrying the code that the WeChat mini program returns for phone-number
 * authorization; validation rejects a null, empty or whitespace-only code with a parameter-error
 * message.
 */
package com.movie.mall.api.model.cond.wechat;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

public class WeChatMiniUserPhoneNumberAuthCond implements Serializable {
    @NotBlank(message = "参数错误！")
    @ApiModelProperty(value = "微信小程序获取手机号code,误与wx.login返回的code混用")
    private String phoneNumberCode;

    public String getPhoneNumberCode() {
        return phoneNumberCode;
    }

    public void setPhoneNumberCode(String phoneNumberCode) {
        this.phoneNumberCode = phoneNumberCode;
    }
}
