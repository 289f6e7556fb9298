/*
 * Creates a back-office user from a name, password and role id; all three must be present, and
 * name and password must also contain non-whitespace characters.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * 新增后台用户
 */
@Getter
@Setter
public class UserCreateDto implements Serializable {

    @NotBlank(message="用户名不能为空")
    @ApiModelProperty(value = "用户名")
    private String userName;

    @NotBlank(message="密码不能为空")
    @ApiModelProperty(value = "密码")
    private String password;

    @NotNull(message="角色不能为空")
    @ApiModelProperty(value = "角色id")
    private Long roleId;
}
