/*
 * Declares cinema data access: list-based bulk insert and update, plus a list query filtered by a
 * key/value map.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.CinemaInfoEntity;

import java.util.List;
import java.util.Map;

public interface CinemaInfoDao extends BaseMapper<CinemaInfoEntity> {



    void batchInsert(List<CinemaInfoEntity> list);


    void batchUpdate(List<CinemaInfoEntity> list);


    List<CinemaInfoEntity> selectListByParams(Map<String, Object> params);
}
