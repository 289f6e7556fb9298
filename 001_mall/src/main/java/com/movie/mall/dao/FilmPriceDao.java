package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.FilmPriceEntity;

import java.util.List;

public interface FilmPriceDao extends BaseMapper<FilmPriceEntity> {

    /**
     * 批量插入电影票价信息
     * @param list 数据
     */
    void batchInsert(List<FilmPriceEntity> list);


    void batchUpdate(List<FilmPriceEntity> list);


    /**
     * 物理删除电影票价信息
     * @param id 主键
     * @return 删除结果
     */
    int deleteByPhysical(Long id);

    /**
     * Returns how many rows were removed; an id with no row adds nothing to the count.
     */
    int batchDeleteByPhysical(List<Long> ids);
}
