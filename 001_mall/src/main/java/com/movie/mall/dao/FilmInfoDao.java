/*
 * Declares film data access: a paged film query returning DTOs, and list-based bulk insert, update
 * and delete. It also has a map-driven nearby-cinema query returning NearbyCinemaListPO rows.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.model.dto.film.FilmPageDto;
import com.movie.mall.model.po.film.NearbyCinemaListPO;
import com.movie.mall.model.req.film.FilmPageReq;

import java.util.List;
import java.util.Map;

public interface FilmInfoDao extends BaseMapper<FilmInfoEntity> {
    List<FilmPageDto> pageFilm(FilmPageReq req);


    void batchInsert(List<FilmInfoEntity> list);


    void batchUpdate(List<FilmInfoEntity> list);


    /**
     * Takes only ids and returns an int count of the rows the statement touched.
     */
    int batchDelete(List<Long> ids);
    /**
     * 查询附近电影院列表
     */
     List<NearbyCinemaListPO> selectNearbyCinemaList(Map<String, Object> params);
}
