package com.movie.mall.service;

import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.model.dto.area.AreaCodePageDto;
import com.movie.mall.model.req.area.AreaCodePageReq;

import java.util.List;
import java.util.Map;

public interface AreaCodeService {

    List<AreaCodePageDto> pageAreaCode(AreaCodePageReq req);

    /** The city (not deleted) with this area id, or null. */
    AreaCodeEntity queryCityByCityId(Integer cityId);

    /** Batch insert, or batch update by id when update is true. */
    void saveList(List<AreaCodeEntity> list, boolean update);

    int deleteById(Long id);

    List<AreaCodeEntity> selectByParams(Map<String, Object> params);
}
