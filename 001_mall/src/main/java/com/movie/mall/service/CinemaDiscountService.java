package com.movie.mall.service;

import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.model.dto.film.FilmMinDiscountDto;
import com.movie.mall.model.req.film.FilmMinDiscountSelReq;

import java.util.List;
import java.util.Map;

public interface CinemaDiscountService {

    /** Inserts the row and fills its id. */
    int create(CinemaDiscountEntity entity);

    int deleteByCinemaId(Integer cinemaId);

    /** The cinema's discount rule (not deleted), or null. */
    CinemaDiscountEntity queryDiscountByCinemaId(Integer cinemaId);

    List<FilmMinDiscountDto> queryDiscountByParam(FilmMinDiscountSelReq req);

    List<CinemaDiscountEntity> selectByParams(Map<String, Object> params);

    int updateById(CinemaDiscountEntity entity);
}
