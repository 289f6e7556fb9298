/*
 * Runs cinema statements on the inherited SQL session. The bulk writes pass the whole list as one
 * parameter, and the filtered query passes its map straight through.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.CinemaInfoDao;
import com.movie.mall.entity.CinemaInfoEntity;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CinemaInfoDaoImpl extends AbstractBaseMapper<CinemaInfoEntity> implements CinemaInfoDao {

    @Override
    public void batchInsert(List<CinemaInfoEntity> list) {
        getSqlSession().insert(this.getStatement("batchInsert"), list);
    }

    @Override
    public void batchUpdate(List<CinemaInfoEntity> list) {
        // The int returned by update is dropped, so callers cannot tell how many rows changed.
        getSqlSession().update(this.getStatement("batchUpdate"), list);
    }

    @Override
    public List<CinemaInfoEntity> selectListByParams(Map<String, Object> params) {
        return getSqlSession().selectList(this.getStatement("selectListByParams"), params);
    }

}
