package com.movie.mall.service;

import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.model.dto.film.FilmPageDto;
import com.movie.mall.model.po.film.NearbyCinemaListPO;
import com.movie.mall.model.req.film.FilmInfoSelReq;
import com.movie.mall.model.req.film.FilmPageReq;
import com.movie.mall.model.req.film.NearbyCinemaListSelReq;

import java.util.List;
import java.util.Map;

public interface FilmInfoService {

    /** Deletes the films with these row ids; returns the rows changed. */
    int deleteList(List<Long> ids);

    /** The film (not deleted) of the request's city and film id, or null. */
    FilmInfoEntity getInfo(FilmInfoSelReq req);

    List<NearbyCinemaListPO> getNearbyCinemaList(NearbyCinemaListSelReq req);

    List<FilmPageDto> pageFilm(FilmPageReq req);

    /** The film (not deleted) with this film id in this city, or null. */
    FilmInfoEntity queryFilmInfoByFilmId(Integer filmId, Integer cityId);

    /** Number of films matching the params. */
    Integer queryTotal(Map<String, Object> params);

    /** Batch insert, or batch update by id when update is true. */
    void saveList(List<FilmInfoEntity> list, boolean update);

    List<FilmInfoEntity> selectByParams(Map<String, Object> params);
}
