/*
 * Copies the remote city and district lists into the area-code table. synAreaData fetches the
 * cities and compares them with local city rows by area id in cityGroup. It writes the add, update
 * and delete lists through batchUpdate, then fetches districts for each added or updated city.
 * Each district list is compared in districtGroup and written by the same batchUpdate. If the city
 * fetch fails, the whole run stops before any row is written. If one city's district sync fails,
 * the error is logged and the loop goes on to the next city.
 */
package com.movie.mall.job.cinema;

import com.commons.base.utils.DataUtils;
import com.movie.mall.common.enums.area.AreaLevelEnum;
import com.movie.mall.common.utils.CollectionUtils;
import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.manager.api.response.City;
import com.movie.mall.manager.api.response.District;
import com.movie.mall.manager.api.response.GetCityListResponse;
import com.movie.mall.manager.api.response.GetDistrictListResponse;
import com.movie.mall.manager.api.response.Result;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 同步影院地址
 */
@Component
public class SynCinemaAreaApplication extends AbstractSynCinemaApplication{

    private static final Logger log = LogManager.getLogger(SynCinemaAreaApplication.class);

    /**
     * Unlike the base-class lookups, this query sets neither a deleted nor a level filter. Only
     * the parent area id is set, and it is the city id.
     */
    private List<AreaCodeEntity> getDistrictList(int cityId) {
        AreaCodeEntity query = new AreaCodeEntity();
        query.setParentAreaId(cityId);
        return areaCodeService.selectByParams(DataUtils.objectToMap(query));
    }

    public void synAreaData() {
        final Result<GetCityListResponse> result;
        try {
            // Exceptions from the remote call are caught here, so the job logs them and returns
            // instead of throwing.
            result = cinemaClient.getCityList();
        } catch (Exception e) {
            log.error("sync city error", e);
            return;
        }
        if(result == null) {
            log.error("同步城市失败");
            return;
        }
        // A result that reports failure ends the run before cityGroup runs, so no local row is
        // changed on a failed call.
        if(!result.getSuccess()) {
            log.error("同步城市失败 code:{} message:{}", result.getCode(), result.getMessage());
            return;
        }
        // A successful response with an empty list is passed on as is. cityGroup then puts every
        // local city into the delete list.
        final List<City> cityList = result.getData().getList();
        Map<String, List<AreaCodeEntity>> group = cityGroup(getCityList(), cityList);
        batchUpdate(group);
        // The add and update lists are copied into a new list, so the group lists stay unchanged.
        // Cities in the delete list are skipped, so their districts are not synced.
        List<AreaCodeEntity> dataList = new ArrayList<>(group.get(OP_ADD_KEY));
        dataList.addAll(group.get(OP_UPDATE_KEY));
        dataList.forEach(it -> {
            int cityId = it.getAreaId();
            try {
                // Each city's district sync has its own try, so an exception for one city,
                // including one from the remote call, does not stop the others.
                synDistrictData(cityId);
            } catch (Exception e) {
                log.error("sync district cityId:{} {} error", cityId, it.getAreaName(), e);
            }
        });
    }

    /**
     * Builds a city row from a remote record. The area id is the remote city id, the level is city
     * and the parent is 0. The primary key and timestamps are left for the caller to set.
     */
    private AreaCodeEntity toCity(City area) {
        Integer cityId = area.getCityId();
        AreaCodeEntity city = new AreaCodeEntity();
        city.setDeleted(false);
        city.setAreaId(cityId);
        city.setAreaName(area.getRegionName());
        city.setPinYin(area.getPinYin());
        city.setAreaLevel(AreaLevelEnum.CITY.getType());
        city.setParentAreaId(0);
        return city;
    }

    /**
     * Sorts cities into add, update and delete lists by area id. Example: local ids {1,2} and
     * remote ids {2,3} give add [3], update [2] with the local row's id and gmtCreate, and delete
     * [1]. Collectors.toMap throws IllegalStateException if either list holds the same id twice.
     */
    private Map<String, List<AreaCodeEntity>> cityGroup(List<AreaCodeEntity> dataListFromDb, List<City> dataListFromApi) {
        Map<String, List<AreaCodeEntity>> group = new HashMap<>(4);
        final List<AreaCodeEntity> addList = new ArrayList<>();
        final List<AreaCodeEntity> deletedList = new ArrayList<>();
        final List<AreaCodeEntity> updateList = new ArrayList<>();
        group.put(OP_ADD_KEY, addList);
        group.put(OP_UPDATE_KEY, updateList);
        group.put(OP_DELETE_KEY, deletedList);

//        来自api的数据为空
        if(dataListFromApi.isEmpty()) {
            if(!dataListFromDb.isEmpty()) {
//              本地还有数据，删除本地的数据
                deletedList.addAll(dataListFromDb);
            }
            return group;
        }

//        本地数据为空
        if(dataListFromDb.isEmpty()) {
            // When there are no local rows, every remote city is new and gets creation and
            // modification times of now.
            dataListFromApi.forEach(area -> {
                AreaCodeEntity city = toCity(area);
                city.setGmtCreate(new Date());
                city.setGmtModified(new Date());
                addList.add(city);
            });
            return group;
        }

//        来自本地的数据
        Map<Integer, AreaCodeEntity> cityMapFromDb = dataListFromDb.stream()
                .collect(Collectors.toMap(AreaCodeEntity::getAreaId, Function.identity()));
//        遍历来自远程的数据
        dataListFromApi.forEach(area -> {
            Integer cityId = area.getCityId();
            AreaCodeEntity city = toCity(area);
            city.setGmtModified(new Date());
            city.setDeleted(false);
            if(cityMapFromDb.containsKey(cityId)) {
                AreaCodeEntity old = cityMapFromDb.get(cityId);
                // The local primary key is copied onto the rebuilt row, so the update list points
                // at the existing row. The original creation time is kept as well.
                city.setId(old.getId());
                city.setGmtCreate(old.getGmtCreate());
//                有该条数据
                updateList.add(city);
            } else {
//                没有则新增
                city.setGmtCreate(new Date());
                addList.add(city);
            }
        });

//        遍历旧的数据，找不存在的则删除
        Map<Integer, City> cityMapFromApi = dataListFromApi.stream().collect(Collectors.toMap(City::getCityId, Function.identity()));
        // Any local city whose area id is not among the remote ids goes to the delete list. The
        // delete list holds the local entities, so their primary keys are available for the
        // delete.
        dataListFromDb.stream().forEach(it -> {
            if(!cityMapFromApi.containsKey(it.getAreaId())) {
                deletedList.add(it);
            }
        });
        return group;
    }

    /**
     * Builds a district row at county level under the given city id. Pinyin is always set to an
     * empty string.
     */
    private AreaCodeEntity toDistrict(District district, Integer parentId) {
        AreaCodeEntity areaCode = new AreaCodeEntity();
        areaCode.setDeleted(false);
        areaCode.setAreaId(district.getAreaId());
        areaCode.setAreaName(district.getAreaName());
        areaCode.setAreaLevel(AreaLevelEnum.COUNTY.getType());
        areaCode.setParentAreaId(parentId);
        areaCode.setPinYin("");
        return areaCode;
    }

    /**
     * Makes the same three-way comparison as cityGroup, by area id, but only for the districts of
     * one city. parentId is stamped on every row built here. Example: local districts {11,12} and
     * remote {12,13} give add [13], update [12] and delete [11].
     */
    private Map<String, List<AreaCodeEntity>> districtGroup(Integer parentId, List<AreaCodeEntity> dataListFromDb, List<District> dataListFromApi) {
        final List<AreaCodeEntity> addList = new ArrayList<>();
        final List<AreaCodeEntity> deletedList = new ArrayList<>();
        final List<AreaCodeEntity> updateList = new ArrayList<>();
        Map<String, List<AreaCodeEntity>> group = new HashMap<>(4);
        group.put(OP_ADD_KEY, addList);
        group.put(OP_UPDATE_KEY, updateList);
        group.put(OP_DELETE_KEY, deletedList);

//        来自api的数据为空
        if(dataListFromApi.isEmpty()) {
            if(!dataListFromDb.isEmpty()) {
//              本地还有数据，删除本地的数据
                deletedList.addAll(dataListFromDb);
            }
            return group;
        }

//        本地数据为空
        if(dataListFromDb.isEmpty()) {
            dataListFromApi.forEach(it -> {
                AreaCodeEntity district = toDistrict(it, parentId);
                district.setGmtCreate(new Date());
                district.setGmtModified(new Date());
                addList.add(district);
            });
            return group;
        }

//        来自本地的数据
        Map<Integer, AreaCodeEntity> areaCodeMapFromDb = dataListFromDb.stream()
                .collect(Collectors.toMap(AreaCodeEntity::getAreaId, Function.identity()));
//        遍历来自远程的数据
        dataListFromApi.forEach(district -> {
            Integer districtId = district.getAreaId();
            AreaCodeEntity areaCode = toDistrict(district, parentId);
            areaCode.setGmtModified(new Date());
            // A district found locally keeps its primary key and creation time. A new district
            // gets a creation time of now.
            if(areaCodeMapFromDb.containsKey(districtId)) {
                AreaCodeEntity old = areaCodeMapFromDb.get(districtId);
                areaCode.setId(old.getId());
                areaCode.setGmtCreate(old.getGmtCreate());
//                有该条数据
                updateList.add(areaCode);
            } else {
//                没有则新增
                areaCode.setGmtCreate(new Date());
                addList.add(areaCode);
            }
        });

//        遍历旧的数据，找不存在的则删除
        Map<Integer, District> districtMapFromApi = dataListFromApi.stream().collect(Collectors.toMap(District::getAreaId, Function.identity()));
        // Local districts missing from the remote list are deleted. The local list comes from
        // getDistrictList, which does not filter by the deleted flag.
        dataListFromDb.stream().forEach(it -> {
            if(!districtMapFromApi.containsKey(it.getAreaId())) {
                deletedList.add(it);
            }
        });
        return group;
    }

    private void synDistrictData(int cityId) {
        // No try block here: a thrown exception reaches the per-city catch in synAreaData.
        final Result<GetDistrictListResponse> result = cinemaClient.getDistrictByCityId(cityId);
        if(result == null) {
            log.error("同步区县失败 cityId:{}", cityId);
            return;
        }
        if(!result.getSuccess()) {
            log.error("同步区县失败 code:{} message:{}", result.getCode(), result.getMessage());
            return;
        }
        final List<District> districtList = result.getData().getList();
        // The city id serves both as the parent stamped on new rows and as the filter for local
        // districts.
        Map<String, List<AreaCodeEntity>> group = districtGroup(cityId, getDistrictList(cityId), districtList);
        batchUpdate(group);
    }

    /**
     * Writes a group in a fixed order: adds, then updates, then deletes. saveList gets false for
     * the add list and true for the update list. Rows are deleted one at a time by primary key.
     * The delete list is read without a null check, since each grouping method always puts all
     * three keys.
     */
    private void batchUpdate(Map<String, List<AreaCodeEntity>> group) {
        List<AreaCodeEntity> addList = group.get(OP_ADD_KEY);
        if(CollectionUtils.isNotEmpty(addList)){
            areaCodeService.saveList(addList, false);
        }
        List<AreaCodeEntity> updateList = group.get(OP_UPDATE_KEY);
        if(CollectionUtils.isNotEmpty(updateList)) {
            areaCodeService.saveList(updateList, true);
        }
        group.get(OP_DELETE_KEY).forEach(it -> {
            areaCodeService.deleteById(it.getId());
        });
    }
}
