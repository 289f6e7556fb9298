/*
 * Both passwords of the signed-in user are required non-blank strings; a whitespace-only value
 * fails validation with its own message.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

/**
 * 修改当前用户密码
 */
@Getter
@Setter
public class UserUpdatePasswordDto implements Serializable {

    @NotBlank(message="原密码不能为空")
    @ApiModelProperty(value = "原密码")
    private String oldPassword;

    @NotBlank(message="新密码不能为空")
    @ApiModelProperty(value = "新密码")
    private String newPassword;
}
