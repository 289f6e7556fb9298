/*
 * Switches a back-office user between stopped and active, chosen by id.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * 启用/停用后台用户
 */
@Getter
@Setter
public class UserUpdateStatusDto implements Serializable {

    @NotNull(message="用户id不能为空")
    @ApiModelProperty(value = "用户id")
    private Long id;

    @NotNull(message="状态不能为空")
    @ApiModelProperty(value = "是否停用(删除) true:停用 false:启用")
    private Boolean deleted;
}
