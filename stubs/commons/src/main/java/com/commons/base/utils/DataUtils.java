// Stand-in for the maker's com.commons.base library: ids and bean-to-map conversion for query parameters.
package com.commons.base.utils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.BeanUtils;

public final class DataUtils {

    private DataUtils() {
    }

    /** A random UUID of 32 hex digits (no dashes). */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The object's readable non-null properties, by property name. */
    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(obj.getClass())) {
            Method read = pd.getReadMethod();
            if (read == null || "class".equals(pd.getName())) {
                continue;
            }
            try {
                Object value = read.invoke(obj);
                if (value != null) {
                    map.put(pd.getName(), value);
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("cannot read property " + pd.getName(), e);
            }
        }
        return map;
    }
}
