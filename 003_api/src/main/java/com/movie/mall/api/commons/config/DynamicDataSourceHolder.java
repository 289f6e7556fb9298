package com.movie.mall.api.commons.config;

import com.movie.mall.manager.config.DynamicDataSourceGlobal;

/**
 * Holds the routing key of the current thread. Nothing in the api sets one, so every lookup gets
 * null and DynamicDataSource falls back to its default (the configured database).
 */
public class DynamicDataSourceHolder {

    private static final ThreadLocal<DynamicDataSourceGlobal> holder = new ThreadLocal<>();

    public static DynamicDataSourceGlobal getDataSource() {
        return holder.get();
    }
}
