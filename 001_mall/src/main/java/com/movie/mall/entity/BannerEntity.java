package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * banner (table banner): shown while status is enabled and now lies between beginDate and endDate.
 */
@Getter
@Setter
public class BannerEntity extends BaseEntity {

    private Integer bannerCode;
    private Integer platform;
    private String imgUrl;
    private Integer goType;
    private String goUrl;
    private String appId;
    private String content;
    private Integer sortNo;
    private Integer status;
    private Date beginDate;
    private Date endDate;
}
