/*
 * Pairs one banner position code with its display name; both are plain values, and no rule in this
 * class links them.
 */
package com.movie.mall.admin.model.vo.banner;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class AdminBannerCodeListVo implements Serializable {


    @ApiModelProperty("广告位位置编码 1:会员页;2:积分乐园")
    private Integer bannerCode;

    @ApiModelProperty("广告位位置名称 1:会员页;2:积分乐园")
    private String desc;

    public Integer getBannerCode() {
        return this.bannerCode;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setBannerCode(final Integer bannerCode) {
        this.bannerCode = bannerCode;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }
}
