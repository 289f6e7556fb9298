/*
 * Runs film statements on the inherited SQL session, handing each request, list or map to the
 * named statement as one parameter. The bulk insert and update return nothing, while batchDelete
 * returns the session's changed-row count.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.FilmInfoDao;
import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.model.dto.film.FilmPageDto;
import com.movie.mall.model.po.film.NearbyCinemaListPO;
import com.movie.mall.model.req.film.FilmPageReq;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FilmInfoDaoImpl extends AbstractBaseMapper<FilmInfoEntity> implements FilmInfoDao {

    @Override
    public List<FilmPageDto> pageFilm(FilmPageReq req) {
        return getSqlSession().selectList(this.getStatement("pageFilm"), req);
    }

    @Override
    public void batchInsert(List<FilmInfoEntity> list) {
        // The list is passed whole, so an empty or null list reaches the statement as it is.
        getSqlSession().insert(this.getStatement("batchInsert"), list);
    }

    @Override
    public void batchUpdate(List<FilmInfoEntity> list) {
        getSqlSession().update(this.getStatement("batchUpdate"), list);
    }

    @Override
    public int batchDelete(List<Long> ids) {
        // Goes through the session's update call rather than delete, so the statement decides what
        // removal means. The int returned is the changed-row count.
        return getSqlSession().update(this.getStatement("batchDelete"), ids);
    }
    /**
     * 查询附近电影院列表
     */
    @Override
    public List<NearbyCinemaListPO> selectNearbyCinemaList(Map<String, Object> params) {
        return getSqlSession().selectList(getStatement(".selectNearbyCinemaList"), params);
    }

}
