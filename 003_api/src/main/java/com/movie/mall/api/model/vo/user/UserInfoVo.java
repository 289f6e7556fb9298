/*
 * Serializable view object holding a user code and a mobile number, both described for Swagger
 * docs; each field starts null and is read and written only through its plain getter and setter.
 */
package com.movie.mall.api.model.vo.user;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class UserInfoVo implements Serializable {

    @ApiModelProperty("用户编码")
    private String userCode;

    @ApiModelProperty("手机号")
    private String mobile;

    public UserInfoVo() {
    }

    public String getUserCode() {
        return userCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
