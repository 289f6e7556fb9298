package com.movie.mall.service;

import com.movie.mall.entity.CinemaInfoEntity;
import com.movie.mall.model.req.cinema.CinemaInfoSelReq;

import java.util.List;
import java.util.Map;

public interface CinemaInfoService {

    int deleteById(Long id);

    /** Cinemas whose cinemaId is in the request's list; empty when the list is empty. */
    List<CinemaInfoEntity> getCinemaInfoList(CinemaInfoSelReq req);

    /** The cinema (not deleted) with this platform cinema id, or null. */
    CinemaInfoEntity queryCinemaInfoByCinemaId(Integer cinemaId);

    /** Batch insert, or batch update by id when update is true. */
    void saveList(List<CinemaInfoEntity> list, boolean update);

    List<CinemaInfoEntity> selectByParams(Map<String, Object> params);
}
