/*
 * One node of the menu tree, linked to its parent by parentId and holding its sub-menus in
 * children.
 */
package com.movie.mall.admin.model.vo.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 菜单(树)
 */
@Getter
@Setter
public class SysModelVO implements Serializable {

    @ApiModelProperty("菜单id")
    private Long id;

    @ApiModelProperty("上级菜单id, 0:顶级菜单")
    private Long parentId;

    @ApiModelProperty("菜单名称")
    private String modelName;

    @ApiModelProperty("菜单地址")
    private String modelUrl;

    @ApiModelProperty("排序")
    private Integer sortNo;

    /**
     * Starts as an empty list, so a leaf serializes with an empty children array rather than null
     * and nodes can be appended directly.
     */
    @ApiModelProperty("下级菜单")
    private List<SysModelVO> children = new ArrayList<>();
}
