package com.movie.mall.service;

import com.movie.mall.entity.FilmScheduleEntity;
import com.movie.mall.model.req.film.FilmScheduleSelReq;

import java.util.List;
import java.util.Map;

public interface FilmScheduleService {

    /** Removes the rows with these ids; returns the rows removed. */
    int deleteByPhysical(List<Long> ids);

    /** The show (not deleted) with this platform show id, or null. */
    FilmScheduleEntity getFilmScheduleByShowId(String showId);

    /** Shows matching the request, including its show-time window. */
    List<FilmScheduleEntity> getList(FilmScheduleSelReq req);

    /** Batch insert, or batch update by id when update is true. */
    void saveList(List<FilmScheduleEntity> list, boolean update);

    FilmScheduleEntity selectById(Long id);

    List<FilmScheduleEntity> selectByParams(Map<String, Object> params);
}
