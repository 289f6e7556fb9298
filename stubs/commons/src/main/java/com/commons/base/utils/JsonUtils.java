// Stand-in for the maker's com.commons.base library: JSON text of an object (fastjson).
package com.commons.base.utils;

import com.alibaba.fastjson.JSON;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }
}
