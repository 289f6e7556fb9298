/*
 * Replaces the set of menu ids granted to one role.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * 修改角色的菜单权限
 */
@Getter
@Setter
public class RoleMenuChangeDto implements Serializable {

    @NotNull(message="角色id不能为空")
    @ApiModelProperty(value = "角色id")
    private Long roleId;

    @NotNull(message="菜单不能为空")
    @ApiModelProperty(value = "角色拥有的菜单id")
    private List<Long> modelIds;
}
