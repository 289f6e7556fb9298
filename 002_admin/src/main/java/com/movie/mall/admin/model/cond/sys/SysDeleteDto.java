/*
 * Names the single menu to delete by its id; a body without id fails validation with id不能为空.
 */
package com.movie.mall.admin.model.cond.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * 删除菜单
 */
@Getter
@Setter
public class SysDeleteDto implements Serializable {

    @NotNull(message="id不能为空")
    @ApiModelProperty(value = "菜单id")
    private Long id;
}
