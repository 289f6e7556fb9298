/*
 * Declares area-code data access on the shared base mapper. It adds list-based bulk insert and
 * update, and a paged lookup that takes a request and returns page DTOs.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.model.dto.area.AreaCodePageDto;
import com.movie.mall.model.req.area.AreaCodePageReq;

import java.util.List;

public interface AreaCodeDao extends BaseMapper<AreaCodeEntity> {



    void batchInsert(List<AreaCodeEntity> list);


    void batchUpdate(List<AreaCodeEntity> list);

    List<AreaCodePageDto> pageAreaCode(AreaCodePageReq req);
}
