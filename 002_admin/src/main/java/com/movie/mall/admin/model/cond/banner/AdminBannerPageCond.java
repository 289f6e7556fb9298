/*
 * Paging query condition for banners that adds an optional position code, status and platform to
 * PageCond's paging fields. Platform defaults to 1.
 */
package com.movie.mall.admin.model.cond.banner;

import com.commons.base.page.PageCond;

import io.swagger.annotations.ApiModelProperty;

/**
 * Banner分页查询条件
 *
 */
public class AdminBannerPageCond extends PageCond {

    /** 广告位位置编码 1:首页*/
    @ApiModelProperty(value = "广告位位置编码 1:首页")
    private Integer bannerCode;
    /** 状态 (1-启用 0-禁用)*/
    @ApiModelProperty(value = "状态 (1-启用 0-禁用)")
    private Integer status;

    /** 平台类型 1:微信*/
    @ApiModelProperty(value = "平台类型 1:微信")
    private Integer  platform =1;

    /**
     * None of these fields carry validation constraints, so null and values outside the documented
     * codes are accepted as bound.
     */
    public Integer getBannerCode() {
        return bannerCode;
    }
    public Integer getStatus() {
        return status;
    }
    public Integer getPlatform() {
        return platform;
    }

    public void setBannerCode(Integer bannerCode) {
        this.bannerCode = bannerCode;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
