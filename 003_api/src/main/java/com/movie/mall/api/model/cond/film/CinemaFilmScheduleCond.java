/*
 * Request body naming a city, a film and a cinema, each required by @NotNull with its own message,
 * plus an optional show day.
 */
package com.movie.mall.api.model.cond.film;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class CinemaFilmScheduleCond implements Serializable {

    /**
     * 城市id
     */
    @NotNull(message = "请选择城市!")
    @ApiModelProperty(value = "城市id")
    private Integer cityId;

    /**
     * 电影id
     */
    @NotNull(message = "请选择电影!")
    @ApiModelProperty(value = "电影id")
    private Integer filmId;

    /**
     * 影院id
     */
    @NotNull(message = "影院不能为空!")
    @ApiModelProperty(value = "影院id")
    private Integer cinemaId;

    /**
     * 放映日期
     */
    @ApiModelProperty(value = "放映日期 2023-02-05")
    private String showDay;

    /**
     * Non-null after a successful validation, as are filmId and cinemaId.
     */
    public Integer getCityId() {
        return this.cityId;
    }
    public Integer getFilmId() {
        return this.filmId;
    }
    public Integer getCinemaId() {
        return this.cinemaId;
    }
    /**
     * May be null, since showDay carries no constraint, and its text is not checked against the
     * 2023-02-05 style shown in the API doc.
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
    public void setCinemaId(final Integer cinemaId) {
        this.cinemaId = cinemaId;
    }
    public void setShowDay(final String showDay) {
        this.showDay = showDay;
    }
}
