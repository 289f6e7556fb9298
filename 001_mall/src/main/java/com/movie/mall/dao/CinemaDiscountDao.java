/*
 * Declares cinema discount access beyond the base mapper: removal keyed by cinema id, and a
 * discount query driven by a request object.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.model.dto.film.FilmMinDiscountDto;
import com.movie.mall.model.req.film.FilmMinDiscountSelReq;

import java.util.List;

public interface CinemaDiscountDao extends BaseMapper<CinemaDiscountEntity> {
    /**
     * 根据影院id删除优惠信息
     * @param cinemaId
     * @return
     */
    int deleteByCinemaId(Integer cinemaId);

    /**
     * Takes a selection request object and returns FilmMinDiscountDto rows instead of entities.
     */
    List<FilmMinDiscountDto> queryDiscountByParam(FilmMinDiscountSelReq params);
}
