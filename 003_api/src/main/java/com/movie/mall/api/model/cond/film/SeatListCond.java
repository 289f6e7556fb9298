/*
 * Request body carrying the schedule id whose seats are listed; validation rejects a missing id
 * with 请选择时间!.
 */
package com.movie.mall.api.model.cond.film;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class SeatListCond implements Serializable {


    /**
     * 排期id
     */
    @NotNull(message = "请选择时间!")
    @ApiModelProperty(value = "排期id")
    private Long filmScheduleId;

    /**
     * Non-null once validation passes; zero or negative ids are not rejected here.
     */
    public Long getFilmScheduleId() {
        return this.filmScheduleId;
    }
    public void setFilmScheduleId(final Long filmScheduleId) {
        this.filmScheduleId = filmScheduleId;
    }
}
