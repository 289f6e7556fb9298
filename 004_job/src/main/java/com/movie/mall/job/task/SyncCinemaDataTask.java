/*
 * Schedules the nightly sync jobs for areas, films and cinemas, plus an hourly film-schedule sync.
 * Each job calls one application service and logs how long it took in milliseconds. The daily jobs
 * are spaced an hour apart, at 00:05, 01:05 and 02:05, in the numbered order their comments give.
 * If a sync throws, the end log line with the cost is not written.
 */
package com.movie.mall.job.task;

import com.movie.mall.job.cinema.SynCinemaAreaApplication;
import com.movie.mall.job.cinema.SynCinemaFilmApplication;
import com.movie.mall.job.cinema.SynCinemaInfoApplication;
import com.movie.mall.job.cinema.SynFilmScheduleApplication;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 同步电影院数据
 */
@Component
public class SyncCinemaDataTask {

	private static final Logger log = LogManager.getLogger(SyncCinemaDataTask.class);

	@Resource
	private SynFilmScheduleApplication synFilmScheduleApplication;
	@Resource
	private SynCinemaFilmApplication synCinemaFilmApplication;
	@Resource
	private SynCinemaAreaApplication synCinemaAreaApplication;
	@Resource
	private SynCinemaInfoApplication synCinemaInfoApplication;

	/**
	 * The Spring cron fields are second, minute, hour, day, month and weekday, so this runs daily
	 * at 00:05:00.
	 */
	@Scheduled(cron = "0 5 0 * * ?")
	public void syncCity() {
		log.info("同步城市任务开始执行");
		// The cost is wall-clock time, for example start 1,000 and end 4,500 gives 3500ms.
		long start = System.currentTimeMillis();
		synCinemaAreaApplication.synAreaData();
		long end = System.currentTimeMillis();
		log.info("同步城市任务任务结束执行 cost:{}ms", (end - start));
	}

	/**
	 * 1、同步电影信息
	 */
	@Scheduled(cron = "0 5 1 * * ?")
	public void syncFilm() {
		log.info("同步电影任务开始执行");
		// Runs daily at 01:05:00, an hour after the area sync.
		long start = System.currentTimeMillis();
		synCinemaFilmApplication.synFilm();
		long end = System.currentTimeMillis();
		log.info("同步电影任务结束执行 cost:{}ms", (end - start));
	}

	/**
	 * 2、同步电影院信息
	 */
	@Scheduled(cron = "0 5 2 * * ?")
	public void syncCinema() {
		log.info("同步电影院任务开始执行");
		// Runs daily at 02:05:00, after the film sync.
		long start = System.currentTimeMillis();
		synCinemaInfoApplication.synCinema();
		long end = System.currentTimeMillis();
		log.info("同步电影院任务结束执行 cost:{}ms", (end - start));
	}

	/**
	 * 3、同步电影院上映排期信息
	 */
	@Scheduled(cron = "0 10 0/1 * * ?")
	public void syncFilmSchedule() {
		log.info("同步电影院电影排期任务开始执行");
		// Runs at minute 10 of every hour, including the hours when the daily syncs run.
		long start = System.currentTimeMillis();
		synFilmScheduleApplication.synSchedule();
		long end = System.currentTimeMillis();
		log.info("同步电影院电影排期任务结束执行 cost:{}ms", (end - start));
	}
}
