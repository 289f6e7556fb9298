/*
 * Adds banner-code, status and platform filters to the inherited paging conditions, with setters
 * that return this for chaining.
 */
package com.movie.mall.model.req.banner.admin;

import com.commons.base.page.PageCond;

public class BannerPageReq extends PageCond {

    /**
     * All three filters start null, because this class assigns no defaults of its own.
     */
    private Integer bannerCode;
    private Integer status;
    private Integer platform;

    public Integer getBannerCode() {
        return bannerCode;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getPlatform() {
        return platform;
    }

    public BannerPageReq setBannerCode(Integer bannerCode) {
        this.bannerCode = bannerCode;
        return this;
    }

    public BannerPageReq setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public BannerPageReq setPlatform(Integer platform) {
        this.platform = platform;
        return this;
    }
}
