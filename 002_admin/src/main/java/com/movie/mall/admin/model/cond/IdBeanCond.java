/*
 * Request body holding one record id. The id must be present when the object is validated, and it
 * is reused by AdminBannerSortCond.
 */
package com.movie.mall.admin.model.cond;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * @description 请求id
 */
public class IdBeanCond implements Serializable {
    @ApiModelProperty( "主键id" )
    @NotNull( message =  "参数错误！" )
    private Long   id;

    /**
     * Defaults to 1 when the client omits platform.
     */
    private Integer platform = 1;

    public Long getId() {
        return id;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setId ( final Long id ) {
        this.id = id;
    }

    public void setPlatform ( final Integer  platform ) {
        this.platform = platform;
    }
}
