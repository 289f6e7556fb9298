/*
 * Holds the three values a back-office login posts: user name, password and a verification code
 * (dingCode). Each is declared as required through Bean Validation.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

/**
 * <p>
 * 后台用户登录
 */
public class DingLoginDto implements Serializable {

    @NotBlank(message="用户名不能为空")
    @ApiModelProperty(value = "用户名")
    private String userName;

    @NotBlank(message="密码不能为空")
    @ApiModelProperty(value = "密码")
    private String password;

    @NotBlank(message="钉钉验证码不能为空")
    @ApiModelProperty(value = "钉钉验证码")
    private String dingCode;

    public String getUserName() {
        return this.userName;
    }

    public String getPassword() {
        return this.password;
    }

    public String getDingCode() {
        return this.dingCode;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setDingCode(final String dingCode) {
        this.dingCode = dingCode;
    }
}
