// Stand-in for the maker's com.integral.mall.common library: the generic DAO statements every mapper XML provides.
package com.integral.mall.common.base;

import java.util.List;
import java.util.Map;

public interface BaseMapper<T> {

    /** Inserts the row and fills its generated id. */
    int insert(T entity);

    int insertBatch(List<T> list);

    /** Sets the non-null fields of the row with the entity's id. */
    int updateById(T entity);

    /** Updates each row by id, non-null fields only. */
    int updateBatch(List<T> list);

    /** Soft delete: deleted = 1. */
    int deleteById(Long id);

    T selectById(Long id);

    /** Equality on the non-null keys that are columns (camelCase). */
    List<T> selectByParams(Map<String, Object> params);

    int countByParams(Map<String, Object> params);
}
