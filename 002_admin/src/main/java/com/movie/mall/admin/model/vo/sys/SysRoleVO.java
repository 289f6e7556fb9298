/*
 * Describes a role together with the flat list of menu ids granted to it, unlike the nested tree
 * of SysModelVO.
 */
package com.movie.mall.admin.model.vo.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 角色
 */
@Getter
@Setter
public class SysRoleVO implements Serializable {

    @ApiModelProperty("角色id")
    private Long id;

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("状态 1:生效 0:失效")
    private Integer status;

    @ApiModelProperty("角色拥有的菜单id")
    private List<Long> modelIds;
}
