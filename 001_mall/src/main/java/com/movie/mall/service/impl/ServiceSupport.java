package com.movie.mall.service.impl;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Shared by the service implementations: request objects to statement parameter maps, and batch splitting.
 */
final class ServiceSupport {

    /** Rows per batch statement, so one statement never grows without bound. */
    static final int BATCH_SIZE = 200;

    private ServiceSupport() {
    }

    /**
     * The non-null readable properties of the request, keyed by property name (for paging requests this includes
     * pageIndex, pageSize and start).
     */
    static Map<String, Object> toParams(Object req) {
        Map<String, Object> params = new HashMap<>();
        try {
            BeanInfo info = Introspector.getBeanInfo(req.getClass(), Object.class);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                if (pd.getReadMethod() == null) {
                    continue;
                }
                Object value = pd.getReadMethod().invoke(req);
                if (value != null) {
                    params.put(pd.getName(), value);
                }
            }
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
        return params;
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
        Map<String, Object> params = toParams(req);
        return params.isEmpty() ? null : first(select.apply(params));
    }

    static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
