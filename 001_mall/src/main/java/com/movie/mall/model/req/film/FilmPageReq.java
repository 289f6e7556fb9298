/*
 * Combines inherited paging conditions with film filters for a city, a name and a show status,
 * plus a deleted flag. Setters return this, so a query can be built in one expression.
 */
package com.movie.mall.model.req.film;

import com.commons.base.page.PageCond;

public class FilmPageReq extends PageCond {
    private Integer cityId;

    private String name;

    private Integer showStatus;

    /**
     * Unlike in the area paging request, deleted has no default here, so it stays null until
     * setDeleted is called.
     */
    private Integer deleted;

    public Integer getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    public Integer getShowStatus() {
        return showStatus;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public FilmPageReq setCityId(Integer cityId) {
        this.cityId = cityId;
        return this;
    }

    public FilmPageReq setName(String name) {
        this.name = name;
        return this;
    }

    public FilmPageReq setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
        return this;
    }

    public FilmPageReq setDeleted(Integer deleted) {
        this.deleted = deleted;
        return this;
    }
}
