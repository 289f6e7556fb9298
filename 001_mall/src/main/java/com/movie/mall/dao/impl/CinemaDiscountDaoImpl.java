/*
 * Runs the cinema discount statements on the inherited SQL session. The removal returns the
 * session's affected-row count, and the query hands its request to the statement unchanged.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.CinemaDiscountDao;
import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.model.dto.film.FilmMinDiscountDto;
import com.movie.mall.model.req.film.FilmMinDiscountSelReq;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CinemaDiscountDaoImpl extends AbstractBaseMapper<CinemaDiscountEntity> implements CinemaDiscountDao {



    @Override
    public int deleteByCinemaId(Integer cinemaId) {
        return getSqlSession().insert(this.getStatement("deleteByCinemaId"), cinemaId);
    }

    @Override
    public List<FilmMinDiscountDto> queryDiscountByParam(FilmMinDiscountSelReq params) {
        // Results arrive as DTOs, so the statement's result mapping must fit FilmMinDiscountDto,
        // not the entity.
        return getSqlSession().selectList(this.getStatement("queryDiscountByParam"), params);
    }

}
