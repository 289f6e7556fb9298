/*
 * Request body that selects banners by a single position code, a list of codes, or both, and
 * checks that at least one of them is supplied.
 */
package com.movie.mall.api.model.cond.banner;

import com.commons.base.utils.CollectionUtils;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.AssertFalse;

public class BannerCond implements Serializable {

    /**
     * 广告位位置编码 1:首页
     */
    @ApiModelProperty(value = "广告位位置编码 1:首页")
    private Integer bannerCode;

    /**
     * 广告位位置编码集合
     */
    @ApiModelProperty(value = "广告位位置编码集合")
    private List<Integer> bannerCodeList;

    @AssertFalse(message = "参数错误")
    public boolean isFieldValid(){
        return bannerCode == null && CollectionUtils.isEmpty(bannerCodeList);
    }

    public Integer getBannerCode() {
        return this.bannerCode;
    }
    public List<Integer> getBannerCodeList() {
        return this.bannerCodeList;
    }

    public void setBannerCode(final Integer bannerCode) {
        this.bannerCode = bannerCode;
    }
    public void setBannerCodeList(final List<Integer> bannerCodeList) {
        this.bannerCodeList = bannerCodeList;
    }
}
