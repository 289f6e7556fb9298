/*
 * Assigns one role to one back-office user; @NotNull only requires both ids to be present, not
 * that the user or role exists.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * 修改用户角色
 */
@Getter
@Setter
public class RoleChangeDto implements Serializable {

    @NotNull(message="用户id不能为空")
    @ApiModelProperty(value = "用户id")
    private Long userId;

    @NotNull(message="角色id不能为空")
    @ApiModelProperty(value = "角色id")
    private Long roleId;
}
