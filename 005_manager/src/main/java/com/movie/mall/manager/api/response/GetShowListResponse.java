package com.movie.mall.manager.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of CinemaItem entries; the list is null until setList is called, and the getter
 * returns the stored reference.
 */
public class GetShowListResponse implements Serializable {
    private List<CinemaItem> list;

    public List<CinemaItem> getList() {
        return list;
    }

    public void setList(List<CinemaItem> list) {
        this.list = list;
    }
}
