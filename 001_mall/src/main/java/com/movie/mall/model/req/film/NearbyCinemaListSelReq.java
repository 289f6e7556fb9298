/*
 * Gathers paged criteria for listing cinemas near a position: a city, a film, a longitude/latitude
 * pair, cinema name and region text, and a show-time window. All fields start null. Each setter
 * returns this, so a caller can set only the bounds it needs in one chain.
 */
package com.movie.mall.model.req.film;

import com.commons.base.page.PageCond;

import java.math.BigDecimal;
import java.util.Date;

public class NearbyCinemaListSelReq extends PageCond {

    private Integer cityId;
    /**
     * filmId is a Long here, while the film request types take an Integer filmId, so a value
     * copied between them must be converted.
     */
    private Long filmId;
    /**
     * Coordinates are BigDecimal, so decimal degrees are kept without binary floating-point
     * rounding. Longitude and latitude have no range check.
     */
    private BigDecimal longitude;
    private BigDecimal latitude;
    private String cinemaName;
    private String regionName;
    private Date showTimeFrom;
    private Date showTimeTo;

    public Integer getCityId() {
        return cityId;
    }

    public Long getFilmId() {
        return filmId;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getRegionName() {
        return regionName;
    }

    public Date getShowTimeFrom() {
        return showTimeFrom;
    }

    public Date getShowTimeTo() {
        return showTimeTo;
    }

    public NearbyCinemaListSelReq setCityId(Integer cityId) {
        this.cityId = cityId;
        return this;
    }

    public NearbyCinemaListSelReq setFilmId(Long filmId) {
        this.filmId = filmId;
        return this;
    }

    public NearbyCinemaListSelReq setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
        return this;
    }

    public NearbyCinemaListSelReq setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
        return this;
    }

    public NearbyCinemaListSelReq setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
        return this;
    }

    public NearbyCinemaListSelReq setRegionName(String regionName) {
        this.regionName = regionName;
        return this;
    }

    public NearbyCinemaListSelReq setShowTimeFrom(Date showTimeFrom) {
        this.showTimeFrom = showTimeFrom;
        return this;
    }

    public NearbyCinemaListSelReq setShowTimeTo(Date showTimeTo) {
        this.showTimeTo = showTimeTo;
        return this;
    }
}
