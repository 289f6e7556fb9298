/*
 * Request body for creating a role, where only the name is validated.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

/**
 * 新增角色
 */
@Getter
@Setter
public class RoleAddDto implements Serializable {

    @NotBlank(message="角色名称不能为空")
    @ApiModelProperty(value = "角色名称")
    private String roleName;

    /**
     * Starts at 1, so a body that omits status keeps 1; sending 0 creates a role left out of the
     * effective list.
     */
    @ApiModelProperty(value = "状态 1:生效 0:失效")
    private Integer status = 1;
}
