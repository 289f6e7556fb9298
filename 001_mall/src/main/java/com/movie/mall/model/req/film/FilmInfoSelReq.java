/*
 * Pairs a city id with a film id as lookup criteria. Both start null, and the setters return this
 * for chaining.
 */
package com.movie.mall.model.req.film;

import java.io.Serializable;

public class FilmInfoSelReq implements Serializable {
    private Integer cityId;
    private Integer filmId;

    public Integer getCityId() {
        return cityId;
    }

    public Integer getFilmId() {
        return filmId;
    }

    public FilmInfoSelReq setCityId(Integer cityId) {
        this.cityId = cityId;
        return this;
    }

    public FilmInfoSelReq setFilmId(Integer filmId) {
        this.filmId = filmId;
        return this;
    }
}
