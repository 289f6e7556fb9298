/*
 * Holds banner lookup criteria: a single code, a list of codes, a status, a platform and a
 * begin/end time pair. None of them has a default. Every setter returns this, so callers can fill
 * a query in one chained expression.
 */
package com.movie.mall.model.req.banner;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BannerSelReq implements Serializable {

    private Integer      bannerCode;
    /**
     * Kept apart from bannerCode so several banners can be asked for at once. Both fields may be
     * set together, and nothing in this class reconciles them.
     */
    private List<Integer>      bannerCodeList;
    private Integer      status;
    private Integer      platform;
    /**
     * beginTime and endTime are stored exactly as given, with no ordering check between them.
     */
    private Date beginTime;
    private Date endTime;

    public Integer getBannerCode() {
        return bannerCode;
    }

    public List<Integer> getBannerCodeList() {
        return bannerCodeList;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getPlatform() {
        return platform;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public BannerSelReq setBannerCode(Integer bannerCode) {
        this.bannerCode = bannerCode;
        return this;
    }

    public BannerSelReq setBannerCodeList(List<Integer> bannerCodeList) {
        this.bannerCodeList = bannerCodeList;
        return this;
    }

    public BannerSelReq setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public BannerSelReq setPlatform(Integer platform) {
        this.platform = platform;
        return this;
    }

    public BannerSelReq setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public BannerSelReq setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }
}
