/*
 * Describes one banner row for the admin side: image, enable status, active date window, position,
 * sort order and where a tap leads. All fields are plain properties with no checks. Consistency
 * between them, such as beginDate falling before endDate or goUrl matching goType, is not enforced
 * by this class.
 */
package com.movie.mall.admin.model.vo.banner;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * banner
 */
public class AdminBannerPageVo implements Serializable {


    @ApiModelProperty("主键id")
    private Long id;

    @ApiModelProperty("广告图")
    private String imgUrl;

    @ApiModelProperty("状态 1-启用 0-禁用")
    private Integer status;

    @ApiModelProperty("开始时间")
    private Date beginDate;

    @ApiModelProperty("结束时间")
    private Date endDate;

    /**
     * hidden = true only removes this field from the Swagger docs; it keeps its getter and setter,
     * so JSON serializers still see and write it.
     */
    @ApiModelProperty(hidden = true)
    private Integer bannerCode;

    @ApiModelProperty("位置")
    private String bannerPosition;

    @ApiModelProperty("排序")
    private Integer sortNo;

    @ApiModelProperty("1:不跳转;2:本小程序跳转；3：外部小程序跳转；4:H5跳转")
    private Integer goType;

    @ApiModelProperty("跳转地址")
    private String goUrl;

    @ApiModelProperty("跳转的小程序ID")
    private String appId;

    @ApiModelProperty("banner内容")
    private String content;

    public Long getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Date getBeginDate() {
        return this.beginDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Integer getBannerCode() {
        return this.bannerCode;
    }

    public String getBannerPosition() {
        return this.bannerPosition;
    }

    public Integer getSortNo() {
        return this.sortNo;
    }

    public Integer getGoType() {
        return this.goType;
    }

    public String getGoUrl() {
        return this.goUrl;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getContent() {
        return this.content;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setImgUrl(final String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setBeginDate(final Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(final Date endDate) {
        this.endDate = endDate;
    }

    public void setBannerCode(final Integer bannerCode) {
        this.bannerCode = bannerCode;
    }

    public void setBannerPosition(final String bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public void setSortNo(final Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setGoType(final Integer goType) {
        this.goType = goType;
    }

    public void setGoUrl(final String goUrl) {
        this.goUrl = goUrl;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setContent(final String content) {
        this.content = content;
    }
}
