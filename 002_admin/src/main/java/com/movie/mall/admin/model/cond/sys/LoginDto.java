/*
 * Carries the username and password of a back-office user; both must be non-blank, so a
 * whitespace-only password fails with the 密码不能为空 message.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

/**
 * 后台用户发送钉钉验证码
 */
@Getter
@Setter
public class LoginDto implements Serializable {

    @NotBlank(message="用户名不能为空")
    @ApiModelProperty(value = "用户名")
    private String userName;

    @NotBlank(message="密码不能为空")
    @ApiModelProperty(value = "密码")
    private String password;
}
