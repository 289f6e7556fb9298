// Stand-in for the maker's com.commons.base library: copies objects by property name.
// copy/copyList copy the same-named properties of matching types (Spring BeanUtils);
// serList/serPage go through a JSON round trip (fastjson), so same-named values of convertible types
// (e.g. BigDecimal to Double) are carried over too.
package com.commons.base.utils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

import com.alibaba.fastjson.JSON;
import com.commons.base.page.Page;

public final class CopyUtil {

    private CopyUtil() {
    }

    public static <T> T copy(Class<T> targetClass, Object source) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> copyList(Class<T> targetClass, List<?> sourceList) {
        List<T> list = new ArrayList<>();
        if (sourceList != null) {
            for (Object source : sourceList) {
                list.add(copy(targetClass, source));
            }
        }
        return list;
    }

    public static <T> List<T> serList(Class<T> targetClass, List<?> sourceList) {
        if (sourceList == null) {
            return new ArrayList<>();
        }
        return JSON.parseArray(JSON.toJSONString(sourceList), targetClass);
    }

    public static <T> Page<T> serPage(Page<?> sourcePage, Class<T> targetClass) {
        if (sourcePage == null) {
            return null;
        }
        return new Page<>(sourcePage.getPageIndex(), sourcePage.getPageSize(), sourcePage.getTotal(),
                serList(targetClass, sourcePage.getList()));
    }
}
