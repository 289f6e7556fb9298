package com.movie.mall.service;

import com.movie.mall.entity.FilmPriceEntity;

import java.util.List;
import java.util.Map;

public interface FilmPriceService {

    List<FilmPriceEntity> selectByParams(Map<String, Object> params);

    /** Batch insert, or batch update by id when update is true. */
    void saveList(List<FilmPriceEntity> list, boolean update);

    /** Removes the rows with these ids; returns the rows removed. */
    int deleteByPhysical(List<Long> ids);
}
