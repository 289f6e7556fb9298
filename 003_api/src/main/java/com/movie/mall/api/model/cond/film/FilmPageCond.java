/*
 * Paging request for listing films in a city, optionally narrowed by show status (1 now showing, 2
 * coming soon) and by film name.
 */
package com.movie.mall.api.model.cond.film;

import com.commons.base.page.PageCond;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

public class FilmPageCond extends PageCond {

    /**
     * 城市id
     */
    @NotNull(message = "城市id不能为空")
    @ApiModelProperty(value = "城市id", required = true)
    private Integer cityId;

    /**
     * 放映状态 1:正在热映 2:即将上映
     */
    @ApiModelProperty(value = "放映状态 1:正在热映 2:即将上映", required = true)
    private Integer showStatus;

    /**
     * 影片名
     */
    @ApiModelProperty(value = "影片名")
    private String name;

    public Integer getCityId() {
        return this.cityId;
    }
    public Integer getShowStatus() {
        return this.showStatus;
    }
    /**
     * Optional film name; no blank check is applied.
     */
    public String getName() {
        return this.name;
    }
    public void setCityId(final Integer cityId) {
        this.cityId = cityId;
    }
    public void setShowStatus(final Integer showStatus) {
        this.showStatus = showStatus;
    }
    public void setName(final String name) {
        this.name = name;
    }
}
