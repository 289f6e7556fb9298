/*
 * Shared request condition with a platform, defaulting to 1, and an activity id, defaulting to 1,
 * which must lie between 1 and 2 when validated.
 */
package com.movie.mall.admin.model.cond;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class PlatformBaseCond implements Serializable {

    /** 平台类型 1:微信*/
    @NotNull(message = "平台类型参数错误！")
    @ApiModelProperty(value = "平台类型 1:微信;")
    private Integer  platform =1;

    /** 活动类型 1:首页*/
    @Min(value = 1, message = "活动类型参数错误")
    @Max(value = 2, message = "活动类型参数错误")
    @ApiModelProperty(value = "活动类型 1:首页;",required = true)
    private Long  activityId=1L;

    public Integer getPlatform() {
        return platform;
    }
    public Long getActivityId() {
        return activityId;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }
}
