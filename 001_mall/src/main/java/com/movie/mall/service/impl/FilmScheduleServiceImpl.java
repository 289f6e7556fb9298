/*
 * Show-schedule access over FilmScheduleDao. A show is found by its showId as the first row not
 * marked deleted, or null; request lists go through DataUtils.objectToMap into the list statement;
 * saving is split into statements of at most 200 rows; deletion by id list uses
 * batchDeleteByPhysical, which the statement test shows removing rows and counting only ids that
 * exist.
 */
package com.movie.mall.service.impl;

import com.commons.base.utils.DataUtils;
import com.movie.mall.dao.FilmScheduleDao;
import com.movie.mall.entity.FilmScheduleEntity;
import com.movie.mall.model.req.film.FilmScheduleSelReq;
import com.movie.mall.service.FilmScheduleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FilmScheduleServiceImpl implements FilmScheduleService {

    @Resource
    private FilmScheduleDao filmScheduleDao;

    @Override
    public int deleteByPhysical(List<Long> ids) {
        return filmScheduleDao.batchDeleteByPhysical(ids);
    }

    @Override
    public FilmScheduleEntity getFilmScheduleByShowId(String showId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("showId", showId);
        params.put("deleted", false);
        return ServiceSupport.first(filmScheduleDao.selectByParams(params));
    }

    @Override
    public List<FilmScheduleEntity> getList(FilmScheduleSelReq req) {
        return filmScheduleDao.selectListByParams(DataUtils.objectToMap(req));
    }

    @Override
    public void saveList(List<FilmScheduleEntity> list, boolean update) {
        // On update each row changes only its non-null fields, per the statement test, so partial
        // entities are enough.
        ServiceSupport.inBatches(list, update ? filmScheduleDao::batchUpdate : filmScheduleDao::batchInsert);
    }

    @Override
    public FilmScheduleEntity selectById(Long id) {
        return filmScheduleDao.selectById(id);
    }

    @Override
    public List<FilmScheduleEntity> selectByParams(Map<String, Object> params) {
        return filmScheduleDao.selectByParams(params);
    }
}
