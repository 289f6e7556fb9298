/*
 * Carries one city id and a list of film ids, so several films can be queried in a single request.
 * Setters return this for chaining.
 */
package com.movie.mall.model.req.film;

import java.io.Serializable;
import java.util.List;

public class FilmMinDiscountSelReq implements Serializable {
    private Integer cityId;
    private List<Integer> filmIdList;

    public Integer getCityId() {
        return cityId;
    }

    public List<Integer> getFilmIdList() {
        return filmIdList;
    }

    public FilmMinDiscountSelReq setCityId(Integer cityId) {
        this.cityId = cityId;
        return this;
    }

    public FilmMinDiscountSelReq setFilmIdList(List<Integer> filmIdList) {
        this.filmIdList = filmIdList;
        return this;
    }
}
