/*
 * Carries paging conditions plus an area-level filter and a deleted flag, with setters that return
 * this for chaining.
 */
package com.movie.mall.model.req.area;

import com.commons.base.page.PageCond;

public class AreaCodePageReq extends PageCond {
    private Integer    areaLevel;
    /**
     * Starts at 0 rather than null, so a request that never calls setDeleted still carries 0.
     */
    private Integer deleted = 0;
    public Integer getAreaLevel() {
        return areaLevel;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public AreaCodePageReq setAreaLevel(Integer areaLevel) {
        this.areaLevel = areaLevel;
        return this;
    }

    public AreaCodePageReq setDeleted(Integer deleted) {
        this.deleted = deleted;
        return this;
    }
}
