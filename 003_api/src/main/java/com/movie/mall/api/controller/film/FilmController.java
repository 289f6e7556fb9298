/*
 * Groups the film browsing endpoints: available dates, nearby cinemas, a cinema's schedule, a
 * showing's seats, and film lists for the list and home pages. Every method is a POST that
 * validates its body where it has one, calls the FilmApplication method of the same purpose and
 * wraps the result in Result.ok. The controller keeps no state between calls, and nothing here
 * tracks or enforces an order between requests such as schedule and seats.
 */
package com.movie.mall.api.controller.film;

import com.commons.base.utils.Result;
import com.movie.mall.api.application.film.FilmApplication;
import com.movie.mall.api.model.cond.film.CinemaFilmScheduleCond;
import com.movie.mall.api.model.cond.film.FilmPageCond;
import com.movie.mall.api.model.cond.film.NearbyCinemaGetCond;
import com.movie.mall.api.model.cond.film.SeatListCond;
import com.movie.mall.api.model.vo.film.CinemaFilmScheduleVo;
import com.movie.mall.api.model.vo.film.DateVo;
import com.movie.mall.api.model.vo.film.FilmPageVo;
import com.movie.mall.api.model.vo.film.HomeFilmCountVo;
import com.movie.mall.api.model.vo.film.NearbyCinemaGetVo;
import com.movie.mall.api.model.vo.film.SeatListVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  影片相关控制层
 */
@Api(tags = "电影信息")
@RestController
@RequestMapping("/api/film")
public class FilmController {

    @Autowired
    private FilmApplication filmApplication;

    /**
     * Takes no body, so the dates returned depend only on FilmApplication and not on anything the
     * caller sends.
     */
    @ApiOperation("获取日期列表")
    @PostMapping("/date/list")
    public Result<List<DateVo>> getDateList () {
        return Result.ok(filmApplication.getDateList());
    }

    @ApiOperation("获取附近影城")
    @PostMapping("/nearby/cinema/get")
    public  Result<NearbyCinemaGetVo> getNearbyCinema (@Valid @RequestBody NearbyCinemaGetCond cond) {
        return Result.ok(filmApplication.getNearbyCinema(cond));
    }

    @ApiOperation("获取影片排期")
    @PostMapping("/cinema/schedule/get")
    public Result<CinemaFilmScheduleVo> getCinemaFilmSchedule(@Valid @RequestBody CinemaFilmScheduleCond cond) {
        return  Result.ok(filmApplication.getCinemaFilmSchedule(cond));
    }

    /**
     * Returns a single SeatListVo rather than a list; the seat collection is carried inside that
     * object.
     */
    @ApiOperation("座位列表")
    @PostMapping("/seat/list")
    public Result<SeatListVo> getSeatList(@Valid @RequestBody SeatListCond cond) {
        return Result.ok(filmApplication.getSeatList(cond));
    }

    /**
     * pageFilm, homePageFilm and homeFilmCount all accept the same FilmPageCond, so one condition
     * built by a client can drive the full page, the home list and the home totals.
     */
    @ApiOperation("正在热映/即将上映 列表页, 首页搜索等")
    @PostMapping("/page")
    public Result<List<FilmPageVo>> pageFilm(@Valid @RequestBody FilmPageCond cond) {
        return Result.ok(filmApplication.pageFilm(cond));
    }

    @ApiOperation("首页 正在热映/即将上映 影片")
    @PostMapping("/home/page")
    public Result<List<FilmPageVo>> homePageFilm(@Valid @RequestBody FilmPageCond cond) {
        return Result.ok(filmApplication.homePageFilm(cond));
    }

    /**
     * Returns totals instead of films, computed from the same condition type that homePageFilm
     * takes.
     */
    @ApiOperation("首页 正在热映/即将上映 影片总计")
    @PostMapping("/home/count")
    public Result<HomeFilmCountVo> homeFilmCount(@Valid @RequestBody FilmPageCond cond) {
        return Result.ok(filmApplication.homeFilmCount(cond));
    }


}
