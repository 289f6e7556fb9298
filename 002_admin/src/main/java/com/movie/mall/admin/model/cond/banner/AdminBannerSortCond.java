/*
 * Request body for reordering one banner: the inherited, required id plus the new sort number,
 * which has no constraint of its own.
 */
package com.movie.mall.admin.model.cond.banner;

import com.movie.mall.admin.model.cond.IdBeanCond;

import io.swagger.annotations.ApiModelProperty;

/**
 * Banner排序
 *
 */
public class AdminBannerSortCond extends IdBeanCond {
    /** 排序*/
    @ApiModelProperty(value = "排序")
    private Integer       sortNo               ;

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
