package com.movie.mall.manager.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a list of ScheduleFilm entries with one response-level DiscountRule. The setter stores the
 * given list itself and getList returns that same reference, so callers share it.
 */
public class GetScheduleListResponse implements Serializable {
    private List<ScheduleFilm> list;
    private DiscountRule discountRule;
    public List<ScheduleFilm> getList() {
        return list;
    }

    public void setList(List<ScheduleFilm> list) {
        this.list = list;
    }

    public DiscountRule getDiscountRule() {
        return discountRule;
    }

    public void setDiscountRule(DiscountRule discountRule) {
        this.discountRule = discountRule;
    }
}
