package com.movie.mall.manager.api.response;

/**
 * Adds a nullable Integer hasMore to Result for responses returned one page at a time.
 */
public class PageResult<T> extends Result<T> {

    private Integer hasMore;

    public Integer getHasMore() {
        return hasMore;
    }

    public void setHasMore(Integer hasMore) {
        this.hasMore = hasMore;
    }
}
