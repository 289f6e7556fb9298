/*
 * Wraps a list of cinema ids used as lookup criteria. The list is stored as passed, and the setter
 * returns this.
 */
package com.movie.mall.model.req.cinema;

import java.util.List;

public class CinemaInfoSelReq {

    private List<Integer>        cinemaIdList;

    public List<Integer> getCinemaIdList() {
        return cinemaIdList;
    }

    public CinemaInfoSelReq setCinemaIdList(List<Integer> cinemaIdList) {
        this.cinemaIdList = cinemaIdList;
        return this;
    }
}
