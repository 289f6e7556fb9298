/*
 * Stores and looks up each cinema's discount rows via CinemaDiscountDao. Most calls pass straight
 * through; queryDiscountByCinemaId builds a not-deleted filter and keeps the first row, and
 * queryDiscountByParam returns per-film rows for a city carrying the lowest coming net price and
 * that cinema's up and down rates, as the statement test checks.
 */
package com.movie.mall.service.impl;

import com.movie.mall.dao.CinemaDiscountDao;
import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.model.dto.film.FilmMinDiscountDto;
import com.movie.mall.model.req.film.FilmMinDiscountSelReq;
import com.movie.mall.service.CinemaDiscountService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CinemaDiscountServiceImpl implements CinemaDiscountService {

    @Resource
    private CinemaDiscountDao cinemaDiscountDao;

    @Override
    public int create(CinemaDiscountEntity entity) {
        return cinemaDiscountDao.insert(entity);
    }

    @Override
    public int deleteByCinemaId(Integer cinemaId) {
        return cinemaDiscountDao.deleteByCinemaId(cinemaId);
    }

    @Override
    public CinemaDiscountEntity queryDiscountByCinemaId(Integer cinemaId) {
        // Only cinemaId and deleted=false are set, so if a cinema has several live rows the DAO's
        // first one wins; none gives null.
        Map<String, Object> params = new HashMap<>(4);
        params.put("cinemaId", cinemaId);
        params.put("deleted", false);
        return ServiceSupport.first(cinemaDiscountDao.selectByParams(params));
    }

    @Override
    public List<FilmMinDiscountDto> queryDiscountByParam(FilmMinDiscountSelReq req) {
        return cinemaDiscountDao.queryDiscountByParam(req);
    }

    @Override
    public List<CinemaDiscountEntity> selectByParams(Map<String, Object> params) {
        return cinemaDiscountDao.selectByParams(params);
    }

    @Override
    public int updateById(CinemaDiscountEntity entity) {
        return cinemaDiscountDao.updateById(entity);
    }
}
