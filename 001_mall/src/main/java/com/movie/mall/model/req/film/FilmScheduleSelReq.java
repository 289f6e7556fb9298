/*
 * Extends the film schedule entity, inheriting its fields, and adds a showTimeFrom/showTimeTo
 * window on show times. Its setters return this subclass type, so calls can be chained.
 */
package com.movie.mall.model.req.film;

import com.movie.mall.entity.FilmScheduleEntity;

import java.io.Serializable;
import java.util.Date;

public class FilmScheduleSelReq extends FilmScheduleEntity implements Serializable {
    private Date showTimeFrom;
    private Date showTimeTo;

    public Date getShowTimeFrom() {
        return showTimeFrom;
    }

    public Date getShowTimeTo() {
        return showTimeTo;
    }

    public FilmScheduleSelReq setShowTimeFrom(Date showTimeFrom) {
        this.showTimeFrom = showTimeFrom;
        return this;
    }

    public FilmScheduleSelReq setShowTimeTo(Date showTimeTo) {
        this.showTimeTo = showTimeTo;
        return this;
    }
}
