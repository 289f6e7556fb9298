package com.movie.mall.admin.config;

import com.movie.mall.manager.config.DynamicDataSourceGlobal;

/**
 * The routing key of the current thread; nothing sets one, so every lookup falls back to the master
 * source.
 */
public class DynamicDataSourceHolder {

    private static final ThreadLocal<DynamicDataSourceGlobal> holder = new ThreadLocal<>();

    public static DynamicDataSourceGlobal getDataSource() {
        return holder.get();
    }
}
