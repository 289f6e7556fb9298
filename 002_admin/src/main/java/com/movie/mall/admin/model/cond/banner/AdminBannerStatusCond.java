package com.movie.mall.admin.model.cond.banner;

import com.movie.mall.admin.model.cond.IdBeanCond;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * Banner启用/禁用
 */
@Getter
@Setter
public class AdminBannerStatusCond extends IdBeanCond {
    /** 状态 (1-启用 0-禁用)*/
    @NotNull(message = "状态不能为空！")
    @ApiModelProperty(value = "状态 1-启用 0-禁用", required = true)
    private Integer status;
}
