/*
 * Filters show dates by film and city: two nullable Integer ids added to BaseRequest, each set on
 * its own, so either one can be left unset.
 */
package com.movie.mall.manager.api.request;

import java.io.Serializable;

public class GetShowDateRequest extends BaseRequest implements Serializable {
    private Integer filmId;
    private Integer cityId;

    public Integer getFilmId() {
        return filmId;
    }

    public void setFilmId(Integer filmId) {
        this.filmId = filmId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }
}
