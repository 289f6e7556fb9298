/*
 * Serves area-code rows by handing each call to AreaCodeDao, adding only two things: a city lookup
 * that builds its own filter map and keeps just the first row, and chunked saving through
 * ServiceSupport.
 */
package com.movie.mall.service.impl;

import com.movie.mall.common.enums.area.AreaLevelEnum;
import com.movie.mall.dao.AreaCodeDao;
import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.model.dto.area.AreaCodePageDto;
import com.movie.mall.model.req.area.AreaCodePageReq;
import com.movie.mall.service.AreaCodeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AreaCodeServiceImpl implements AreaCodeService {

    @Resource
    private AreaCodeDao areaCodeDao;

    @Override
    public List<AreaCodePageDto> pageAreaCode(AreaCodePageReq req) {
        return areaCodeDao.pageAreaCode(req);
    }

    @Override
    public AreaCodeEntity queryCityByCityId(Integer cityId) {
        // Filters on the id, the city level from AreaLevelEnum and deleted=false;
        // ServiceSupport.first turns an empty or null result into null, and with several matches
        // the DAO's first row wins.
        Map<String, Object> params = new HashMap<>(4);
        params.put("areaId", cityId);
        params.put("areaLevel", AreaLevelEnum.CITY.getType());
        params.put("deleted", false);
        return ServiceSupport.first(areaCodeDao.selectByParams(params));
    }

    @Override
    public void saveList(List<AreaCodeEntity> list, boolean update) {
        // The flag picks batchUpdate or batchInsert; 450 rows become statements of 200, 200 and
        // 50, and an empty list issues none.
        ServiceSupport.inBatches(list, update ? areaCodeDao::batchUpdate : areaCodeDao::batchInsert);
    }

    @Override
    public int deleteById(Long id) {
        return areaCodeDao.deleteById(id);
    }

    @Override
    public List<AreaCodeEntity> selectByParams(Map<String, Object> params) {
        return areaCodeDao.selectByParams(params);
    }
}
