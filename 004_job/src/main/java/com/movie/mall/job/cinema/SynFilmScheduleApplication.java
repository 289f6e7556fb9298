/*
 * Synchronizes film schedules for every city's cinemas by taking the city IDs and each city's
 * cinema IDs from the inherited lookups, then handing each cinema ID to the single-cinema sync
 * bean. It logs the elapsed time per city and for the whole run. The per-cinema method is marked
 * @Async, so where Spring async execution is enabled these timings may cover only the dispatch of
 * the work.
 */
package com.movie.mall.job.cinema;

import java.util.List;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class SynFilmScheduleApplication extends AbstractSynCinemaApplication {

    private static final Logger log = LogManager.getLogger(SynFilmScheduleApplication.class);

    @Resource
    private SynSingleCinemaFilmScheduleApplication synSingleCinemaFilmScheduleApplication;

    /**
     * 影城电影排期同步
     */
    public void synSchedule() {
        List<Integer> cityIdList = getCityIdList();
        int citySize = cityIdList.size();
        log.debug("city size:{}", citySize);
        long start = System.currentTimeMillis();
        cityIdList.forEach(cityId -> {
            long startMs = System.currentTimeMillis();
            List<Integer> cinemaIdList = getCinemaIdList(cityId);
            int cinemaSize = cinemaIdList.size();
            log.debug("cityId:{} cinema size:{} cost {} ms", cityId, cinemaSize);
            // Cinemas within a city are dispatched in ascending ID order, and each one is
            // synchronized independently through the injected bean, so its proxy annotations
            // apply.
            cinemaIdList.stream().sorted().forEach(cinemaId -> synSingleCinemaFilmScheduleApplication.synSchedule(cinemaId));
            long endMs = System.currentTimeMillis();
            log.info("cityId:{} cinema size:{} cost {} ms", cityId, cinemaSize, (endMs - startMs));
        });
        long end = System.currentTimeMillis();
        log.info("city size:{} cost: {} ms", citySize, (end - start));
    }

}
