/*
 * Film access over FilmInfoDao. A film is identified by filmId together with cityId: getInfo only
 * unpacks the request into queryFilmInfoByFilmId, which filters on both plus deleted=false and
 * keeps the first row. Nearby cinemas and film pages come from dedicated statements, and saving is
 * split into statements of at most 200 rows.
 */
package com.movie.mall.service.impl;

import com.commons.base.utils.DataUtils;
import com.movie.mall.dao.FilmInfoDao;
import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.model.dto.film.FilmPageDto;
import com.movie.mall.model.po.film.NearbyCinemaListPO;
import com.movie.mall.model.req.film.FilmInfoSelReq;
import com.movie.mall.model.req.film.FilmPageReq;
import com.movie.mall.model.req.film.NearbyCinemaListSelReq;
import com.movie.mall.service.FilmInfoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FilmInfoServiceImpl implements FilmInfoService {

    @Resource
    private FilmInfoDao filmInfoDao;

    @Override
    public int deleteList(List<Long> ids) {
        return filmInfoDao.batchDelete(ids);
    }

    @Override
    public FilmInfoEntity getInfo(FilmInfoSelReq req) {
        // Both ids pass as they are; a request without cityId still puts a cityId entry holding
        // null into the filter map.
        return queryFilmInfoByFilmId(req.getFilmId(), req.getCityId());
    }

    @Override
    public List<NearbyCinemaListPO> getNearbyCinemaList(NearbyCinemaListSelReq req) {
        // The statement test shows this query's output: cinemas in the city showing the film in
        // the time window, nearest first with distance in metres, each with its lowest net price
        // and discount rates.
        return filmInfoDao.selectNearbyCinemaList(DataUtils.objectToMap(req));
    }

    @Override
    public List<FilmPageDto> pageFilm(FilmPageReq req) {
        return filmInfoDao.pageFilm(req);
    }

    @Override
    public FilmInfoEntity queryFilmInfoByFilmId(Integer filmId, Integer cityId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("filmId", filmId);
        params.put("cityId", cityId);
        params.put("deleted", false);
        return ServiceSupport.first(filmInfoDao.selectByParams(params));
    }

    @Override
    public Integer queryTotal(Map<String, Object> params) {
        return filmInfoDao.countByParams(params);
    }

    @Override
    public void saveList(List<FilmInfoEntity> list, boolean update) {
        ServiceSupport.inBatches(list, update ? filmInfoDao::batchUpdate : filmInfoDao::batchInsert);
    }

    @Override
    public List<FilmInfoEntity> selectByParams(Map<String, Object> params) {
        return filmInfoDao.selectByParams(params);
    }
}
