/*
 * Film-price rows through FilmPriceDao: map-filtered reads, saving in chunks of at most 200 rows
 * via ServiceSupport, and deletion by id list through batchDeleteByPhysical.
 */
package com.movie.mall.service.impl;

import com.movie.mall.dao.FilmPriceDao;
import com.movie.mall.entity.FilmPriceEntity;
import com.movie.mall.service.FilmPriceService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FilmPriceServiceImpl implements FilmPriceService {

    @Resource
    private FilmPriceDao filmPriceDao;

    @Override
    public List<FilmPriceEntity> selectByParams(Map<String, Object> params) {
        return filmPriceDao.selectByParams(params);
    }

    @Override
    public void saveList(List<FilmPriceEntity> list, boolean update) {
        // true updates and false inserts each chunk; 201 rows take two statements, of 200 and 1.
        ServiceSupport.inBatches(list, update ? filmPriceDao::batchUpdate : filmPriceDao::batchInsert);
    }

    @Override
    public int deleteByPhysical(List<Long> ids) {
        return filmPriceDao.batchDeleteByPhysical(ids);
    }
}
