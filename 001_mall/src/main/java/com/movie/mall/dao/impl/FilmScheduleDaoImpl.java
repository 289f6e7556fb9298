/*
 * Runs film-schedule statements on the inherited SQL session: list-based bulk insert and update,
 * and a map-filtered list query. Single and bulk deletes go through the session's delete call.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.FilmScheduleDao;
import com.movie.mall.entity.FilmScheduleEntity;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FilmScheduleDaoImpl extends AbstractBaseMapper<FilmScheduleEntity> implements FilmScheduleDao {


    @Override
    public void batchInsert(List<FilmScheduleEntity> list) {
        getSqlSession().insert(this.getStatement("batchInsert"), list);
    }

    @Override
    public void batchUpdate(List<FilmScheduleEntity> list) {
        // The update count is discarded, so a list that matches no rows still returns normally.
        getSqlSession().update(this.getStatement("batchUpdate"), list);
    }

    @Override
    public int deleteByPhysical(Long id) {
        // Returns 0 when no row has that primary key, and 1 when one is removed.
        return getSqlSession().delete(this.getStatement("deleteByPhysical"), id);
    }

    @Override
    public int batchDeleteByPhysical(List<Long> ids) {
        return getSqlSession().delete(this.getStatement("batchDeleteByPhysical"), ids);
    }

    /**
     * 根据条件查询影片上映信息
     * @param param
     * @return
     */
    @Override
    public List<FilmScheduleEntity> selectListByParams(Map<String, Object> param) {
        // Results map to FilmScheduleEntity, so the statement's columns must fit that entity.
        return getSqlSession().selectList(getStatement(".selectListByParams"), param);
    }

}
