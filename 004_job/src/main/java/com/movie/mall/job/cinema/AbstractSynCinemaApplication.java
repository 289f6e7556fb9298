/*
 * Base class for the cinema sync jobs. It holds the injected area-code, cinema-info and remote
 * cinema client beans, and offers the local lookups that subclasses run before comparing remote
 * data with their rows. City lookups ask for area codes that are not deleted and are at city
 * level. Cinema lookups ask for non-deleted cinema rows of one city id. The three operation keys
 * name the add, update and delete lists that each subclass's grouping method fills and its save
 * step reads back.
 */
package com.movie.mall.job.cinema;

import com.commons.base.utils.DataUtils;
import com.movie.mall.common.enums.area.AreaLevelEnum;
import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.entity.CinemaInfoEntity;
import com.movie.mall.manager.api.CinemaClient;
import com.movie.mall.service.AreaCodeService;
import com.movie.mall.service.CinemaInfoService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

public abstract class AbstractSynCinemaApplication {

    /**
     * These are the keys of every group map built by the subclasses. Each grouping method puts all
     * three lists into the map before doing anything else, so a read by key returns a list, which
     * may be empty.
     */
    protected static final String OP_DELETE_KEY = "deleted";
    protected static final String OP_ADD_KEY = "add";
    protected static final String OP_UPDATE_KEY = "update";

    @Resource
    protected AreaCodeService areaCodeService;
    @Resource
    protected CinemaInfoService cinemaInfoService;
    @Resource
    protected CinemaClient cinemaClient;

    /**
     * 获取城市列表
     */
    protected List<AreaCodeEntity> getCityList() {
        AreaCodeEntity query = new AreaCodeEntity();
        query.setDeleted(false);
        query.setAreaLevel(AreaLevelEnum.CITY.getType());
        // The query entity is turned into a parameter map for the service query. The filters set
        // here are deleted=false and the city level.
        return areaCodeService.selectByParams(DataUtils.objectToMap(query));
    }

    protected List<Integer> getCityIdList(List<AreaCodeEntity> cityList) {
        return cityList.stream().map(AreaCodeEntity::getAreaId).collect(Collectors.toList());
    }

    /**
     * 获取城市id
     */
    protected List<Integer> getCityIdList() {
        return getCityList().stream().map(AreaCodeEntity::getAreaId).collect(Collectors.toList());
    }

    protected List<CinemaInfoEntity>  getCinemaList(int cityId) {
        CinemaInfoEntity query = new CinemaInfoEntity();
        query.setDeleted(false);
        query.setCityId(cityId);
        return cinemaInfoService.selectByParams(DataUtils.objectToMap(query));
    }

    protected List<Integer> getCinemaIdList(List<CinemaInfoEntity> cinemaList) {
        return cinemaList.stream().map(CinemaInfoEntity::getCinemaId).collect(Collectors.toList());
    }

    /**
     * This chains the city query with the id extraction. It returns an empty list when the city
     * has no stored cinemas.
     */
    protected List<Integer> getCinemaIdList(int cityId) {
        return getCinemaIdList(getCinemaList(cityId));
    }

}
