/*
 * Pulls one cinema's schedule list from the cinema client and makes the local discount, schedule
 * and price tables match it. The discount row is upserted first. Each API schedule is then copied
 * into a schedule entity and expanded into one price row per area. Both sets are diffed against
 * the rows in the database that are not marked deleted, using showId for schedules and showId-area
 * for prices, into add, update and delete lists. These lists are saved or physically deleted. The
 * schedule and price tables are diffed and written one after the other, with no shared transaction
 * visible here.
 */
package com.movie.mall.job.cinema;

import com.commons.base.utils.CollectionUtils;
import com.commons.base.utils.CopyUtil;
import com.commons.base.utils.DataUtils;
import com.commons.base.utils.StringUtils;
import com.integral.mall.common.entity.BaseEntity;
import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.entity.FilmPriceEntity;
import com.movie.mall.entity.FilmScheduleEntity;
import com.movie.mall.manager.api.request.GetScheduleListRequest;
import com.movie.mall.manager.api.response.DiscountRule;
import com.movie.mall.manager.api.response.GetScheduleListResponse;
import com.movie.mall.manager.api.response.Result;
import com.movie.mall.manager.api.response.ScheduleFilm;
import com.movie.mall.service.CinemaDiscountService;
import com.movie.mall.service.FilmPriceService;
import com.movie.mall.service.FilmScheduleService;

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
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class SynSingleCinemaFilmScheduleApplication extends AbstractSynCinemaApplication {

    private static final Logger log = LogManager.getLogger(SynSingleCinemaFilmScheduleApplication.class);

    @Resource
    private FilmScheduleService filmScheduleService;

    @Resource
    private FilmPriceService filmPriceService;

    @Resource
    private CinemaDiscountService cinemaDiscountService;

    /**
     * Keeps one discount row per cinema: the row is created if none exists, otherwise the first
     * matching row gets the new up and down rates. dr must be non-null, because its getters are
     * called unconditionally.
     */
    private void synCinemaDiscount(Integer cinemaId, DiscountRule dr) {
        CinemaDiscountEntity query = new CinemaDiscountEntity();
        query.setCinemaId(cinemaId);
        List<CinemaDiscountEntity> oldList = cinemaDiscountService.selectByParams(DataUtils.objectToMap(query));
        if (oldList == null || oldList.isEmpty()) {
            CinemaDiscountEntity cd = new CinemaDiscountEntity();
            cd.setCinemaId(cinemaId);
            cd.setDownDiscountRate(dr.getDownDiscountRate());
            cd.setUpDiscountRate(dr.getUpDiscountRate());
            cinemaDiscountService.create(cd);
        } else {
            CinemaDiscountEntity old = oldList.get(0);
            old.setDownDiscountRate(dr.getDownDiscountRate());
            old.setUpDiscountRate(dr.getUpDiscountRate());
            cinemaDiscountService.updateById(old);
        }
    }

    /**
     * Only prices not flagged deleted are loaded, so soft-deleted rows never take part in the diff
     * or get physically removed here.
     */
    private List<FilmPriceEntity> getFilmPriceList(Integer cinemaId) {
        FilmPriceEntity query = new FilmPriceEntity();
        query.setCinemaId(cinemaId);
        query.setDeleted(false);
        return filmPriceService.selectByParams(DataUtils.objectToMap(query));
    }

    /**
     * Same filter as the price lookup; the returned list must be non-null, because scheduleGroup
     * calls isEmpty on it.
     */
    private List<FilmScheduleEntity> getFilmScheduleList(Integer cinemaId) {
        FilmScheduleEntity query = new FilmScheduleEntity();
        query.setCinemaId(cinemaId);
        query.setDeleted(false);
        return filmScheduleService.selectByParams(DataUtils.objectToMap(query));
    }

    /**
     * Only failures of the remote call are caught and logged. Exceptions thrown later, for example
     * while parsing area prices or from duplicate showIds, leave the method with only part of the
     * writes done.
     */
    @Async
    public void synSchedule(Integer cinemaId) {
        long startMs = System.currentTimeMillis();
        GetScheduleListRequest request = new GetScheduleListRequest();
        request.setCinemaId(cinemaId);
        Result<GetScheduleListResponse> result;
        try {
            result = cinemaClient.getScheduleListByCinemaId(request);
        } catch (Exception e) {
            log.error("sync schedule cinemaId:{} error", cinemaId, e);
            return ;
        }
        // A null result or an unsuccessful result skips the cinema entirely, leaving its existing
        // rows as they are.
        if (result == null) {
            log.error("同步电影排期失败 cinemaId:{}", cinemaId);
            return ;
        }
        if (!result.getSuccess()) {
            log.error("同步电影排期失败 cinemaId:{} code:{} message:{}", cinemaId, result.getCode(), result.getMessage());
            return ;
        }
        GetScheduleListResponse response = result.getData();
        // The discount is written before any schedule work, so it is updated even if the schedule
        // diff later fails.
        synCinemaDiscount(cinemaId, response.getDiscountRule());
        List<ScheduleFilm> scheduleFilmList = response.getList();
        List<FilmScheduleEntity> filmScheduleListFromApi = new ArrayList<>(scheduleFilmList.size());
        int scheduleSize =  scheduleFilmList.size();
        log.debug("cinemaId:{} schedule size:{}", cinemaId, scheduleSize);
        List<FilmPriceEntity> filmPriceListFromApi = new ArrayList<>();
        // Price rows are built from the copied schedule entity rather than the API object, so
        // filmId, showId and cinemaId come from what CopyUtil mapped.
        scheduleFilmList.forEach(s -> {
            FilmScheduleEntity fs = CopyUtil.copy(FilmScheduleEntity.class, s);
            filmScheduleListFromApi.add(fs);
            filmPriceListFromApi.addAll(toFilmPrice(fs));
        });
        // The add list is saved with flag false and the update list with flag true. Rows that are
        // absent from the API are removed by id.
        Map<String, List<FilmScheduleEntity>> group = scheduleGroup(getFilmScheduleList(cinemaId), filmScheduleListFromApi);
        List<FilmScheduleEntity> addList = group.get(OP_ADD_KEY);
        if (CollectionUtils.isNotEmpty(addList)) {
            filmScheduleService.saveList(addList, false);
        }
        List<FilmScheduleEntity> updateList = group.get(OP_UPDATE_KEY);
        if (CollectionUtils.isNotEmpty(updateList)) {
            filmScheduleService.saveList(updateList, true);
        }
        List<FilmScheduleEntity> deletedList = group.get(OP_DELETE_KEY);
        if (CollectionUtils.isNotEmpty(deletedList)) {
            filmScheduleService.deleteByPhysical(deletedList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        }
        // Prices are diffed only after all schedule writes finish, and against the database's
        // current non-deleted prices for this cinema.
        Map<String, List<FilmPriceEntity>> priceGroup = priceGroup(getFilmPriceList(cinemaId), filmPriceListFromApi);
        if (CollectionUtils.isNotEmpty(priceGroup.get(OP_ADD_KEY))) {
            filmPriceService.saveList(priceGroup.get(OP_ADD_KEY), false);
        }
        if (CollectionUtils.isNotEmpty(priceGroup.get(OP_UPDATE_KEY))) {
            filmPriceService.saveList(priceGroup.get(OP_UPDATE_KEY), true);
        }
        if (CollectionUtils.isNotEmpty(priceGroup.get(OP_DELETE_KEY))) {
            filmPriceService.deleteByPhysical(priceGroup.get(OP_DELETE_KEY).stream().map(BaseEntity::getId).collect(Collectors.toList()));
        }
        long endMs = System.currentTimeMillis();
        log.info("cinemaId:{} cost:{}", cinemaId, (endMs - startMs));
    }

    /**
     * scheduleArea entries are separated by ';', each holding "key:area,key:price,key:serviceFee"
     */
    private List<FilmPriceEntity> toFilmPrice(FilmScheduleEntity fs) {
        List<FilmPriceEntity> filmPriceList = new ArrayList<>(4);
        String areaPrice = fs.getScheduleArea();
        // A schedule without area data yields a single price row with area "0", the schedule's net
        // price and a zero service fee.
        if (StringUtils.isEmpty(areaPrice)) {
            FilmPriceEntity fp = new FilmPriceEntity();
            fp.setArea("0");
            fp.setNetPrice(fs.getNetPrice());
            fp.setFilmId(fs.getFilmId());
            fp.setShowId(fs.getShowId());
            fp.setCinemaId(fs.getCinemaId());
            fp.setServiceFee(0D);
            filmPriceList.add(fp);
        } else {
            // Each entry is split on ',' and the text after the first ':' in each of the first
            // three parts is used. For example, "a:VIP,p:5000,f:2.5" gives area VIP, net price
            // 5000 and service fee 2.5. An entry with fewer than three parts, a missing colon or a
            // non-numeric price throws.
            String[] priceList = areaPrice.split(";");
            for (String price : priceList) {
                String[] seg = price.split(",");
                String areaName = seg[0].split(":")[1];
                String priceInt = seg[1].split(":")[1];
                String serviceFee = seg[2].split(":")[1];
                FilmPriceEntity fp = new FilmPriceEntity();
                fp.setArea(areaName);
                fp.setNetPrice(Integer.parseInt(priceInt));
                fp.setFilmId(fs.getFilmId());
                fp.setShowId(fs.getShowId());
                fp.setCinemaId(fs.getCinemaId());
                fp.setServiceFee(Double.parseDouble(serviceFee));
                filmPriceList.add(fp);
            }
        }
        return filmPriceList;
    }

    /**
     * Splits schedules into add, update and delete lists keyed by showId, and always returns all
     * three keys, possibly with empty lists.
     */
    private Map<String, List<FilmScheduleEntity>> scheduleGroup(List<FilmScheduleEntity> dataListFromDb,
                                                               List<FilmScheduleEntity> dataListFromApi) {
        Map<String, List<FilmScheduleEntity>> group = new HashMap<>(4);
        List<FilmScheduleEntity> addList = new ArrayList<>();
        List<FilmScheduleEntity> deletedList = new ArrayList<>();
        List<FilmScheduleEntity> updateList = new ArrayList<>();
        group.put(OP_ADD_KEY, addList);
        group.put(OP_UPDATE_KEY, updateList);
        group.put(OP_DELETE_KEY, deletedList);
        // An empty API list deletes every stored schedule for the cinema.
        if (dataListFromApi.isEmpty()) {
            if (!dataListFromDb.isEmpty()) {
                deletedList.addAll(dataListFromDb);
            }
            return group;
        }
        // With nothing stored, every API schedule is an add; in this path the deleted flag and
        // modified time are not set here.
        if (dataListFromDb.isEmpty()) {
            addList.addAll(dataListFromApi);
            return group;
        }
        // Collectors.toMap throws IllegalStateException if two stored schedules share a showId.
        Map<String, FilmScheduleEntity> showMapFromDb = dataListFromDb
                .stream()
                .collect(
                        Collectors.toMap(FilmScheduleEntity::getShowId, Function.identity())
                );
        dataListFromApi.forEach(show -> {
            String showId = show.getShowId();
            // A matched schedule takes the stored id and creation time, so saving it overwrites
            // that row instead of inserting a duplicate.
            show.setDeleted(false);
            show.setGmtModified(new Date());
            if (showMapFromDb.containsKey(showId)) {
                FilmScheduleEntity old = showMapFromDb.get(showId);
                show.setId(old.getId());
                show.setGmtCreate(old.getGmtCreate());
                updateList.add(show);
            } else {
                addList.add(show);
            }
        });
        // Also throws on duplicate showIds in the API data; stored schedules whose showId is
        // missing from it are deleted.
        Map<String, FilmScheduleEntity> showMapFromApi = dataListFromApi
                .stream()
                .collect(Collectors.toMap(FilmScheduleEntity::getShowId, Function.identity()));
        dataListFromDb
                .stream()
                .forEach(it -> {
                    if (!showMapFromApi.containsKey(it.getShowId())) {
                        deletedList.add(it);
                    }
        });
        return group;
    }

    /**
     * Same three-way diff as for schedules, but keyed by showId plus area. It also stamps a
     * creation time on new prices in the mixed case.
     */
    private Map<String, List<FilmPriceEntity>> priceGroup(List<FilmPriceEntity> dataListFromDb,
                                                               List<FilmPriceEntity> dataListFromApi) {
        Map<String, List<FilmPriceEntity>> group = new HashMap<>(4);
        List<FilmPriceEntity> addList = new ArrayList<>();
        List<FilmPriceEntity> deletedList = new ArrayList<>();
        List<FilmPriceEntity> updateList = new ArrayList<>();
        group.put(OP_ADD_KEY, addList);
        group.put(OP_UPDATE_KEY, updateList);
        group.put(OP_DELETE_KEY, deletedList);
        if (dataListFromApi.isEmpty()) {
            if (!dataListFromDb.isEmpty()) {
                deletedList.addAll(dataListFromDb);
            }
            return group;
        }
        if (dataListFromDb.isEmpty()) {
            addList.addAll(dataListFromApi);
            return group;
        }
        // Built with HashMap.put, so among duplicate keys the last row wins instead of an
        // exception being thrown.
        Map<String, FilmPriceEntity> priceMapFromDb = toMap(dataListFromDb);
        dataListFromApi.forEach(price -> {
            String key = getKey(price);
            price.setDeleted(false);
            price.setGmtModified(new Date());
            if (priceMapFromDb.containsKey(key)) {
                FilmPriceEntity old = priceMapFromDb.get(key);
                price.setId(old.getId());
                price.setGmtCreate(old.getGmtCreate());
                updateList.add(price);
            } else {
                // Only additions found alongside stored rows get a creation time here; the early
                // all-add path does not set one.
                price.setGmtCreate(new Date());
                addList.add(price);
            }
        });

        Map<String, FilmPriceEntity> priceMapFromApi = toMap(dataListFromApi);
        dataListFromDb
                .stream()
                .forEach(it -> {
                    // A stored price whose showId-area pair no longer appears in the API data is
                    // deleted, even if its schedule still exists.
                    if (!priceMapFromApi.containsKey(getKey(it))) {
                        deletedList.add(it);
                    }
                });
        return group;
    }

    /**
     * For example, showId S1 with area VIP gives "S1-VIP", and a price without an area gives
     * "S1-0".
     */
    private String getKey(FilmPriceEntity price) {
        return price.getShowId() + "-" + price.getArea();
    }

    /**
     * Collapses rows that share a key, keeping the last one put.
     */
    private Map<String, FilmPriceEntity> toMap(List<FilmPriceEntity> dataList) {
        Map<String, FilmPriceEntity> map = new HashMap<>(128);
        dataList.forEach(it -> map.put(getKey(it), it));
        return map;
    }

}
