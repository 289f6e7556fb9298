// Stand-in for the maker's com.integral.mall.common library: base of the DAO impls, running the mapper XML
// statements (namespace = the DAO interface's name) through the MyBatis SqlSessionTemplate.
package com.integral.mall.common.base;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractBaseMapper<T> implements BaseMapper<T> {

    @Autowired
    private SqlSessionTemplate sqlSessionTemplate;

    private volatile String namespace;

    public SqlSessionTemplate getSqlSession() {
        return sqlSessionTemplate;
    }

    /** "x" or ".x" -> "<DAO interface name>.x". */
    public String getStatement(String id) {
        String name = id.startsWith(".") ? id.substring(1) : id;
        return getNamespace() + "." + name;
    }

    private String getNamespace() {
        if (namespace == null) {
            namespace = findDaoInterface(getClass()).getName();
        }
        return namespace;
    }

    private static Class<?> findDaoInterface(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i != BaseMapper.class && BaseMapper.class.isAssignableFrom(i)) {
                    return i;
                }
            }
        }
        throw new IllegalStateException(type.getName() + " implements no interface extending BaseMapper");
    }

    @Override
    public int insert(T entity) {
        return getSqlSession().insert(getStatement("insert"), entity);
    }

    @Override
    public int insertBatch(List<T> list) {
        return getSqlSession().insert(getStatement("insertBatch"), list);
    }

    @Override
    public int updateById(T entity) {
        return getSqlSession().update(getStatement("updateById"), entity);
    }

    @Override
    public int updateBatch(List<T> list) {
        return getSqlSession().update(getStatement("updateBatch"), list);
    }

    @Override
    public int deleteById(Long id) {
        return getSqlSession().update(getStatement("deleteById"), id);
    }

    @Override
    public T selectById(Long id) {
        return getSqlSession().selectOne(getStatement("selectById"), id);
    }

    @Override
    public List<T> selectByParams(Map<String, Object> params) {
        return getSqlSession().selectList(getStatement("selectByParams"), params);
    }

    @Override
    public int countByParams(Map<String, Object> params) {
        Number count = getSqlSession().selectOne(getStatement("countByParams"), params);
        return count == null ? 0 : count.intValue();
    }
}
