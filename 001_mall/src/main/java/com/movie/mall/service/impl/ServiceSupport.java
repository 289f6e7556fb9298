package com.movie.mall.service.impl;

import com.commons.base.utils.DataUtils;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Shared by the service implementations: batch splitting and first-row lookups.
 */
final class ServiceSupport {

    /** Rows per batch statement, so one statement never grows without bound. */
    static final int BATCH_SIZE = 200;

    private ServiceSupport() {
    }

    /** Runs the action on consecutive slices of at most BATCH_SIZE rows. */
    static <T> void inBatches(List<T> list, Consumer<List<T>> action) {
        for (int from = 0; from < list.size(); from += BATCH_SIZE) {
            action.accept(list.subList(from, Math.min(from + BATCH_SIZE, list.size())));
        }
    }

    /**
     * The first row the select returns for the request's non-null fields; null when the request sets no field, so
     * an empty request never matches every row.
     */
    static <T> T firstMatch(Object req, Function<Map<String, Object>, List<T>> select) {
        Map<String, Object> params = DataUtils.objectToMap(req);
        return params.isEmpty() ? null : first(select.apply(params));
    }

    static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
