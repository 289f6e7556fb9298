package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.FilmScheduleEntity;

import java.util.List;
import java.util.Map;

public interface FilmScheduleDao extends BaseMapper<FilmScheduleEntity> {


    /**
     * 批量插入影片排期
     * @param list 数据
     */
    void batchInsert(List<FilmScheduleEntity> list);

    /**
     * Update counts are discarded; callers cannot tell how many schedules changed.
     */
    void batchUpdate(List<FilmScheduleEntity> list);


    /**
     * 物理删除影片排期
     * @param id 主键
     * @return 删除结果
     */
    int deleteByPhysical(Long id);

    /**
     * Returns the number of schedule rows removed; ids without a row add nothing.
     */
    int batchDeleteByPhysical(List<Long> ids);

    /**
     * 根据条件查询影片上映信息
     * @param params
     * @return
     */
    List<FilmScheduleEntity> selectListByParams(Map<String, Object> params);

}
