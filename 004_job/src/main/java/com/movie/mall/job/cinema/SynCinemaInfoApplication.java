/*
 * Syncs each local city's cinema list from the remote service into the cinema-info table.
 * synCinema goes through the local city ids in ascending order. For each city, synCinemaInfo
 * fetches the remote cinemas and reads the city's non-deleted local rows, then compares them by
 * cinema id in cinemaGroup. It saves the adds and updates, and it deletes cinemas missing remotely
 * together with their cinema discounts. A failed fetch for one city is logged and only that city
 * is skipped.
 */
package com.movie.mall.job.cinema;

import com.commons.base.utils.CopyUtil;
import com.movie.mall.common.utils.CollectionUtils;
import com.movie.mall.entity.CinemaInfoEntity;
import com.movie.mall.manager.api.response.Cinema;
import com.movie.mall.manager.api.response.GetCinemaListResponse;
import com.movie.mall.manager.api.response.Result;
import com.movie.mall.service.CinemaDiscountService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 同步影院信息
 */
@Component
public class SynCinemaInfoApplication extends AbstractSynCinemaApplication{

    private static final Logger log = LogManager.getLogger(SynCinemaInfoApplication.class);

    @Resource
    private CinemaDiscountService cinemaDiscountService;

    private void synCinemaInfo(int cityId) {
        final List<Cinema> cinemaList;
        // Only the remote fetch is inside this try. Exceptions from the grouping or the writes
        // propagate out of synCinemaInfo, and synCinema does not catch them.
        try {
            final Result<GetCinemaListResponse> result = cinemaClient.getCinemaListByCityId(cityId);
            if(result == null) {
                log.error("同步热映电影失败 cityId:{}", cityId);
                return;
            }
            if(!result.getSuccess()) {
                log.error("同步热映电影失败 code:{} message:{}", result.getCode(), result.getMessage());
                return;
            }
            cinemaList = result.getData().getList();
        } catch (Exception e) {
            log.error("sync cinema cityId:{} error", cityId, e);
            return;
        }

        // Local rows come from the base lookup, so only non-deleted cinemas of this city are
        // compared.
        final List<CinemaInfoEntity> cinemaListFromDb = getCinemaList(cityId);
        Map<String, List<CinemaInfoEntity>> group = cinemaGroup(cinemaListFromDb, cinemaList);
        final List<CinemaInfoEntity> addList = group.get(OP_ADD_KEY);
        if(CollectionUtils.isNotEmpty(addList)) {
            cinemaInfoService.saveList(addList, false);
        }

        final List<CinemaInfoEntity> updateList = group.get(OP_UPDATE_KEY);
        if(CollectionUtils.isNotEmpty(updateList)) {
            cinemaInfoService.saveList(updateList, true);
        }

//        需要同步删除cinemaDiscount
        group.get(OP_DELETE_KEY).forEach(cinema -> {
            // Each removed cinema is deleted by primary key, then its discounts are deleted by
            // cinema id, one cinema at a time.
            cinemaInfoService.deleteById(cinema.getId());
            cinemaDiscountService.deleteByCinemaId(cinema.getCinemaId());
        }) ;
    }

    /**
     * Sorts cinemas into add, update and delete lists by cinemaId. Example: local cinemas
     * {100,101} and remote {101,102} give add [102], update [101] with the local id and gmtCreate,
     * and delete [100]. Collectors.toMap throws if a cinema id appears twice in either list.
     */
    private Map<String, List<CinemaInfoEntity>> cinemaGroup(List<CinemaInfoEntity> cinemaListFromDb, List<Cinema> cinemaListFromApi) {
        Map<String, List<CinemaInfoEntity>> group = new HashMap<>(4);
        final List<CinemaInfoEntity> addList = new ArrayList<>();
        final List<CinemaInfoEntity> deletedList = new ArrayList<>();
        final List<CinemaInfoEntity> updateList = new ArrayList<>();
        group.put(OP_ADD_KEY, addList);
        group.put(OP_UPDATE_KEY, updateList);
        group.put(OP_DELETE_KEY, deletedList);

//        来自api的数据为空
        if(cinemaListFromApi.isEmpty()) {
            if(!cinemaListFromDb.isEmpty()) {
//              本地还有数据，删除本地的数据
                deletedList.addAll(cinemaListFromDb);
            }
            return group;
        }

//        本地数据为空
        if(cinemaListFromDb.isEmpty()) {
            cinemaListFromApi.forEach(it -> {
                // With no local rows, each remote cinema is copied as is and gets creation and
                // modification times of now.
                CinemaInfoEntity cinema = CopyUtil.copy(CinemaInfoEntity.class, it);
                cinema.setDeleted(false);
                cinema.setGmtCreate(new Date());
                cinema.setGmtModified(new Date());
                addList.add(cinema);
            });
            return group;
        }

//        来自本地的数据
        Map<Integer, CinemaInfoEntity> cinemaMapFromDb = cinemaListFromDb.stream()
                .collect(Collectors.toMap(CinemaInfoEntity::getCinemaId, Function.identity()));

//        遍历来自远程的数据
        cinemaListFromApi.forEach(cinema -> {
            Integer cinemaId = cinema.getCinemaId();
            CinemaInfoEntity cinemaInfo = CopyUtil.copy(CinemaInfoEntity.class, cinema);
            cinemaInfo.setDeleted(false);
            cinemaInfo.setGmtModified(new Date());
            // A cinema already stored keeps its primary key and creation time. A new one gets only
            // a modification time here.
            if(cinemaMapFromDb.containsKey(cinemaId)) {
                CinemaInfoEntity old = cinemaMapFromDb.get(cinemaId);
                cinemaInfo.setId(old.getId());
                cinemaInfo.setGmtCreate(old.getGmtCreate());
//                有该条数据
                updateList.add(cinemaInfo);
            } else {
//                没有则新增
                addList.add(cinemaInfo);
            }
        });

//        遍历旧的数据，找不存在的则删除
        Map<Integer, Cinema> cinemaMapFromApi = cinemaListFromApi.stream()
                .collect(Collectors.toMap(Cinema::getCinemaId, Function.identity()));
        // Local cinemas missing from the remote list go to the delete list, which also removes
        // their discounts in synCinemaInfo.
        cinemaListFromDb.stream().forEach(it -> {
            if(!cinemaMapFromApi.containsKey(it.getCinemaId())) {
                deletedList.add(it);
            }
        });
        return group;
    }

    public void synCinema() {
        List<Integer> cityIdList = getCityIdList(getCityList());
        cityIdList.stream().sorted().forEach(cityId -> {
            synCinemaInfo(cityId);
        });
    }
}
