/*
 * Paging request for cinemas near a point in a city. City, longitude and latitude are required by
 * @NotNull. Film, cinema name, district name and show day are optional filters that pass
 * validation when null. Coordinates are BigDecimal, so the decimal digits received are kept
 * exactly rather than rounded to binary floating point.
 */
package com.movie.mall.api.model.cond.film;

import com.commons.base.page.PageCond;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

public class NearbyCinemaGetCond extends PageCond {

    /**
     * 城市id
     */
    @NotNull(message = "请选择城市!")
    @ApiModelProperty(value = "城市id")
    private Integer cityId;

    /**
     * 电影id
     */
    @ApiModelProperty(value = "电影id")
    private Integer filmId;

    /**
     * 经度
     */
    @NotNull(message = "经度为空!")
    @ApiModelProperty(value = "经度")
    private BigDecimal longitude;

    /**
     * 纬度
     */
    @NotNull(message = "纬度为空!")
    @ApiModelProperty(value = "纬度")
    private BigDecimal latitude;

    /**
     * 影院名称
     */
    @ApiModelProperty(value = "影院名称")
    private String cinemaName;

    /**
     * 区县名称
     */
    @ApiModelProperty(value = "区县名称")
    private String regionName;

    /**
     * 日期(格式:2022-02-24)
     */
    @ApiModelProperty(value = "日期(格式:2022-02-24)")
    private String showDay;

    public Integer getCityId() {
        return this.cityId;
    }
    public Integer getFilmId() {
        return this.filmId;
    }
    /**
     * No range check is made, so a longitude outside -180 to 180 still passes validation.
     */
    public BigDecimal getLongitude() {
        return this.longitude;
    }
    /**
     * Likewise unbounded: a latitude of 95 would be accepted.
     */
    public BigDecimal getLatitude() {
        return this.latitude;
    }
    public String getCinemaName() {
        return this.cinemaName;
    }
    public String getRegionName() {
        return this.regionName;
    }
    /**
     * Free text with no format check; the API doc shows 2022-02-24 as the expected form.
     */
    public String getShowDay() {
        return this.showDay;
    }
    public void setCityId(final Integer cityId) {
        this.cityId = cityId;
    }
    public void setFilmId(final Integer filmId) {
        this.filmId = filmId;
    }
    public void setLongitude(final BigDecimal longitude) {
        this.longitude = longitude;
    }
    public void setLatitude(final BigDecimal latitude) {
        this.latitude = latitude;
    }
    public void setCinemaName(final String cinemaName) {
        this.cinemaName = cinemaName;
    }
    public void setRegionName(final String regionName) {
        this.regionName = regionName;
    }
    public void setShowDay(final String showDay) {
        this.showDay = showDay;
    }
}
