/*
 * Cinema-info access over CinemaInfoDao: deletion and map-filtered lookups pass through, a single
 * cinema is read as the first live row for its cinemaId, saving goes out in chunks of at most 200
 * rows, and list reads turn the request into a parameter map.
 */
package com.movie.mall.service.impl;

import com.commons.base.utils.DataUtils;
import com.movie.mall.common.utils.CollectionUtils;
import com.movie.mall.dao.CinemaInfoDao;
import com.movie.mall.entity.CinemaInfoEntity;
import com.movie.mall.model.req.cinema.CinemaInfoSelReq;
import com.movie.mall.service.CinemaInfoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CinemaInfoServiceImpl implements CinemaInfoService {

    @Resource
    private CinemaInfoDao cinemaInfoDao;

    @Override
    public int deleteById(Long id) {
        return cinemaInfoDao.deleteById(id);
    }

    @Override
    public List<CinemaInfoEntity> getCinemaInfoList(CinemaInfoSelReq req) {
        // A cinemaIdList that CollectionUtils.isEmpty judges empty returns a new empty list at
        // once, so no query runs for a request that names no cinema; the statement test expects
        // the same empty result from the DAO.
        if (CollectionUtils.isEmpty(req.getCinemaIdList())) {
            return new ArrayList<>();
        }
        // The remaining request fields become map entries through DataUtils.objectToMap for the
        // list statement.
        return cinemaInfoDao.selectListByParams(DataUtils.objectToMap(req));
    }

    @Override
    public CinemaInfoEntity queryCinemaInfoByCinemaId(Integer cinemaId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("cinemaId", cinemaId);
        params.put("deleted", false);
        return ServiceSupport.first(cinemaInfoDao.selectByParams(params));
    }

    @Override
    public void saveList(List<CinemaInfoEntity> list, boolean update) {
        ServiceSupport.inBatches(list, update ? cinemaInfoDao::batchUpdate : cinemaInfoDao::batchInsert);
    }

    @Override
    public List<CinemaInfoEntity> selectByParams(Map<String, Object> params) {
        return cinemaInfoDao.selectByParams(params);
    }
}
