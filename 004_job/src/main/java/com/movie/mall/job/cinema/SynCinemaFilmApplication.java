/*
 * Keeps the film-info table in line with each city's remote hot and coming-soon film lists.
 * synFilm goes through the local city ids in ascending order and, for each city, syncs hot films
 * first and coming-soon films second. Each sync reads the local rows for that city and show
 * status, compares them with the remote list by film id in filmGroup, and then writes the result.
 * The write saves the adds, saves the updates and removes missing rows in one batch delete.
 */
package com.movie.mall.job.cinema;

import com.commons.base.utils.CopyUtil;
import com.commons.base.utils.DataUtils;
import com.integral.mall.common.entity.BaseEntity;
import com.movie.mall.common.enums.film.FilmShowStatusEnum;
import com.movie.mall.common.utils.CollectionUtils;
import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.manager.api.response.Film;
import com.movie.mall.manager.api.response.GetSoonHotFilmListResponse;
import com.movie.mall.manager.api.response.Result;
import com.movie.mall.service.FilmInfoService;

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
 * 同步影片
 */
@Component
public class SynCinemaFilmApplication extends AbstractSynCinemaApplication{

    private static final Logger log = LogManager.getLogger(SynCinemaFilmApplication.class);

    @Resource
    private FilmInfoService filmInfoService;

    public void synFilm() {
        List<Integer> cityIdList = getCityIdList(getCityList());
        // Hot and coming-soon syncs each have their own try. A failure in one does not skip the
        // other, and it does not skip later cities.
        cityIdList.stream().sorted().forEach(cityId -> {
            try {
                synHotFilm(cityId);
            } catch (Exception e) {
                log.error("sync hot cityId:{} error", cityId, e);
            }
            try {
                synSoonFilm(cityId);
            } catch (Exception e) {
                log.error("sync soon cityId:{} error", cityId, e);
            }
        });
    }

    /**
     * Local rows are filtered by city, deleted=false and show status. Each run therefore compares
     * one remote list only with rows of the matching status.
     */
    private List<FilmInfoEntity> getFilmInfoList(int cityId, boolean hot) {
        FilmInfoEntity query = new FilmInfoEntity();
        query.setCityId(cityId);
        query.setDeleted(false);
        // 1 热映，2 即将上映
        query.setShowStatus(hot ? FilmShowStatusEnum.FILM_ING.getStatus() : FilmShowStatusEnum.FILM_COMING.getStatus());
        return filmInfoService.selectByParams(DataUtils.objectToMap(query));
    }

    private void synSoonFilm(int cityId) {
        final Result<GetSoonHotFilmListResponse> result = cinemaClient.getSoonListByCityId(cityId);
        if(result == null) {
            log.error("同步即将上映电影失败 cityId:{}", cityId);
            return;
        }
        if(!result.getSuccess()) {
            log.error("同步即将上映电影失败 code:{} message:{}", result.getCode(), result.getMessage());
            return;
        }
        final List<Film> filmList = result.getData().getList();
        // false selects the coming-soon status for the local lookup in synFilm.
        synFilm(cityId, false, filmList);
    }

    private void synHotFilm(int cityId) {
        final Result<GetSoonHotFilmListResponse> result = cinemaClient.getHotListByCityId(cityId);
        if(result == null) {
            log.error("同步热映电影失败 cityId:{}", cityId);
            return;
        }
        if(!result.getSuccess()) {
            log.error("同步热映电影失败 code:{} message:{}", result.getCode(), result.getMessage());
            return;
        }
        final List<Film> filmList = result.getData().getList();
        synFilm(cityId, true, filmList);
    }

    /**
     * Reads the local rows, groups them against the remote list, then writes the result. Unlike
     * the area job, deletes go in one deleteList call with the primary keys taken through
     * BaseEntity::getId. A call is made only when the list is not empty.
     */
    private void synFilm(int cityId, boolean hot, List<Film> filmList) {
        Map<String, List<FilmInfoEntity>> group = filmGroup(cityId, getFilmInfoList(cityId, hot), filmList);
        List<FilmInfoEntity> addList = group.get(OP_ADD_KEY);
        if(CollectionUtils.isNotEmpty(addList)) {
            filmInfoService.saveList(addList, false);
        }
        List<FilmInfoEntity> updateList = group.get(OP_UPDATE_KEY);
        if(CollectionUtils.isNotEmpty(updateList)) {
            filmInfoService.saveList(updateList, true);
        }

        List<FilmInfoEntity> deleteList = group.get(OP_DELETE_KEY);
        if(CollectionUtils.isNotEmpty(deleteList)) {
            filmInfoService.deleteList(deleteList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        }
    }

    /**
     * Sorts films into add, update and delete lists by filmId, not by the row's primary key.
     * Example: city 5 with local films {10,11} and remote films {11,12} gives add [12], update
     * [11] with the local row's id, and delete [10]. Collectors.toMap throws if a film id appears
     * twice in either list.
     */
    private Map<String, List<FilmInfoEntity>> filmGroup(Integer cityId, List<FilmInfoEntity> filmListFromDb, List<Film> filmListFromApi) {
        final List<FilmInfoEntity> addList = new ArrayList<>();
        final List<FilmInfoEntity> deletedList = new ArrayList<>();
        final List<FilmInfoEntity> updateList = new ArrayList<>();
        Map<String, List<FilmInfoEntity>> group = new HashMap<>(4);
        group.put(OP_ADD_KEY, addList);
        group.put(OP_UPDATE_KEY, updateList);
        group.put(OP_DELETE_KEY, deletedList);

//        来自api的数据为空
        if(filmListFromApi.isEmpty()) {
            if(!filmListFromDb.isEmpty()) {
//              本地还有数据，删除本地的数据
                deletedList.addAll(filmListFromDb);
            }
            return group;
        }

//        本地数据为空
        if(filmListFromDb.isEmpty()) {
            filmListFromApi.forEach(film -> {
                // CopyUtil builds the entity from the remote film. The remote cast value is then
                // written to filmCast by hand.
                final FilmInfoEntity filmInfo = CopyUtil.copy(FilmInfoEntity.class, film);
                filmInfo.setFilmCast(film.getCast());
                filmInfo.setDeleted(false);
                filmInfo.setGmtCreate(new Date());
                filmInfo.setGmtModified(new Date());
                // The city id comes from the caller, not from the remote film, so rows are stored
                // per city.
                filmInfo.setCityId(cityId);
                addList.add(filmInfo);
            });
            return group;
        }

//        来自本地的数据
        Map<Integer, FilmInfoEntity> filmMapFromDb = filmListFromDb.stream()
                .collect(Collectors.toMap(FilmInfoEntity::getFilmId, Function.identity()));

//        遍历来自远程的数据
        filmListFromApi.forEach(film -> {
            Integer filmId = film.getFilmId();
            final FilmInfoEntity filmInfo = CopyUtil.copy(FilmInfoEntity.class, film);
            filmInfo.setFilmCast(film.getCast());
            filmInfo.setGmtModified(new Date());
            filmInfo.setCityId(cityId);
            if(filmMapFromDb.containsKey(filmId)) {
                // An existing film keeps its local primary key. No gmtCreate is set on the updated
                // row here.
                filmInfo.setId(filmMapFromDb.get(filmId).getId());
                filmInfo.setDeleted(false);
//                有该条数据
                updateList.add(filmInfo);
            } else {
//                没有则新增
                filmInfo.setDeleted(false);
                filmInfo.setGmtCreate(new Date());
                addList.add(filmInfo);
            }
        });

//        遍历旧的数据，找不存在的则删除
        Map<Integer, Film> filmMapFromApi = filmListFromApi.stream().collect(Collectors.toMap(Film::getFilmId, Function.identity()));
        // Local films whose film id is missing from the remote list are deleted. Only rows of the
        // status being synced are compared.
        filmListFromDb.stream().forEach(it -> {
            if(!filmMapFromApi.containsKey(it.getFilmId())) {
                deletedList.add(it);
            }
        });
        return group;
    }

}
