/*
 * Request body for creating or updating a banner. It carries the position, image, jump type and
 * target, content, sort order, display window and platform. Position code and jump type must be
 * present when the object is validated. isKeyValid adds a cross-field rule: jump type 3 needs an
 * appId. Both dates are read and written by fastjson in the "yyyy-MM-dd HH:mm:ss" format, and
 * platform defaults to 1.
 */
package com.movie.mall.admin.model.cond.banner;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.AssertFalse;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

/**
 * 保存Banner
 *
 */
public class AdminBannerSaveCond {
    /** 主键id*/
    @ApiModelProperty("主键id, 修改操作需传参")
    private Long          id                   ;

    /** 广告位位置编码 1:首页*/
    @NotNull( message = "广告位位置编码不能为空！" )
    @ApiModelProperty(value = "广告位位置编码(1:首页)",required = true)
    private Integer       bannerCode           ;
    /** 广告位图*/
    @ApiModelProperty(value = "广告位图")
    private String        imgUrl               ;

    /** 跳转类型*/
    @NotNull( message = "跳转类型不能为空！" )
    @ApiModelProperty(value = "跳转类型 1:不跳转;2:本小程序跳转；3：外部小程序跳转；4:H5跳转")
    private Integer        goType           ;
    /** 跳转地址*/
    @ApiModelProperty(value = "跳转地址")
    private String        goUrl                ;
    /** 跳转appid*/
    @ApiModelProperty(value = "跳转appid")
    private String        appId                ;
    /** banner内容 */
    @ApiModelProperty(value = "banner内容")
    private String        content                ;
    /** 排序*/
    @ApiModelProperty(value = "排序")
    private Integer       sortNo               ;
    /** 开始时间*/
    @ApiModelProperty(value = "开始时间")
    @JSONField( format = "yyyy-MM-dd HH:mm:ss" )
    private Date beginDate;
    /** 结束时间*/
    @ApiModelProperty(value = "结束时间")
    @JSONField( format = "yyyy-MM-dd HH:mm:ss" )
    private Date          endDate              ;

    /** 平台类型 1:微信;*/
    @ApiModelProperty(value = "平台类型 1:微信;")
    private Integer  platform =1;

    /**
     * 自定义参数id效验
     */
    @AssertFalse( message = "请填写appid" )
    public boolean isKeyValid() {
        // Validation reads this as property keyValid and reports "请填写appid" when it returns true.
        // For example, goType 3 with appId "  " gives true and fails, while goType 2 with a blank
        // appId gives false and passes. A null goType skips this rule and is caught by its own
        // @NotNull.
        if ( goType != null && 3 == goType && StringUtils.isBlank( appId) ) {
            return true;
        }
        return false;
    }

    public Long getId() {
        return id;
    }

    public Integer getBannerCode() {
        return bannerCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getGoType() {
        return goType;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getContent() {
        return content;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBannerCode(Integer bannerCode) {
        this.bannerCode = bannerCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setGoType(Integer goType) {
        this.goType = goType;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Defaults to 1 when the client omits platform.
     */
    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
