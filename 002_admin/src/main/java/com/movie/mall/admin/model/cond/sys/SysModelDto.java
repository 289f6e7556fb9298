/*
 * Shared body for adding and updating a menu; only the name is validated, and blank or missing
 * names are rejected.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

/**
 * 新增/修改菜单
 */
@Getter
@Setter
public class SysModelDto implements Serializable {

    @ApiModelProperty(value = "菜单id, 修改时必传")
    private Long id;

    /**
     * Defaults to 0, the top level, so a menu added without parentId appears among the roots of
     * the tree.
     */
    @ApiModelProperty(value = "上级菜单id, 0:顶级菜单")
    private Long parentId = 0L;

    @NotBlank(message="菜单名称不能为空")
    @ApiModelProperty(value = "菜单名称")
    private String modelName;

    @ApiModelProperty(value = "菜单地址")
    private String modelUrl;

    @ApiModelProperty(value = "排序")
    private Integer sortNo;
}
