/*
 * Serves the film and cinema screens of the movie mall: film lists and counts, nearby cinemas with
 * discounted prices, a cinema's schedule for one day, and a seat map with area prices. Film,
 * schedule, discount and coupon data come from the service layer, while the seat layout comes from
 * the remote CinemaClient. The nearby-cinema, schedule and seat methods each read the current
 * login user from GlobalHolder and run hasCoupon for that user's code. The coupon flag and the
 * cinema discount rates are then passed to FilmUtils.getRat, and each discounted price is the
 * integer net price times that rate, rounded down.
 */
package com.movie.mall.api.application.film;

import com.alibaba.fastjson.JSON;
import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.CollectionUtils;
import com.commons.base.utils.CopyUtil;
import com.commons.base.utils.DateUtils;
import com.movie.mall.api.commons.config.CompConfig;
import com.movie.mall.api.commons.global.GlobalHolder;
import com.movie.mall.api.model.cond.film.CinemaFilmScheduleCond;
import com.movie.mall.api.model.cond.film.FilmPageCond;
import com.movie.mall.api.model.cond.film.NearbyCinemaGetCond;
import com.movie.mall.api.model.cond.film.SeatListCond;
import com.movie.mall.api.model.dto.user.UserDto;
import com.movie.mall.api.model.vo.film.CinemaFilmScheduleTimeVo;
import com.movie.mall.api.model.vo.film.CinemaFilmScheduleVo;
import com.movie.mall.api.model.vo.film.DateVo;
import com.movie.mall.api.model.vo.film.FilmPageVo;
import com.movie.mall.api.model.vo.film.HomeFilmCountVo;
import com.movie.mall.api.model.vo.film.NearbyCinemaGetCinemaVo;
import com.movie.mall.api.model.vo.film.NearbyCinemaGetVo;
import com.movie.mall.api.model.vo.film.SeatListInfoVo;
import com.movie.mall.api.model.vo.film.SeatListPriceVo;
import com.movie.mall.api.model.vo.film.SeatListVo;
import com.movie.mall.common.enums.TFEnum;
import com.movie.mall.common.enums.film.FilmShowStatusEnum;
import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.entity.FilmScheduleEntity;
import com.movie.mall.entity.UserCouponEntity;
import com.movie.mall.manager.api.CinemaClient;
import com.movie.mall.manager.api.request.GetSeatRequest;
import com.movie.mall.manager.api.response.GetSeatResponse;
import com.movie.mall.manager.api.response.Result;
import com.movie.mall.manager.api.response.Seat;
import com.movie.mall.manager.utils.FilmUtils;
import com.movie.mall.model.dto.film.FilmMinDiscountDto;
import com.movie.mall.model.dto.film.FilmPageDto;
import com.movie.mall.model.po.film.NearbyCinemaListPO;
import com.movie.mall.model.req.coupon.UserCouponSelReq;
import com.movie.mall.model.req.film.FilmInfoSelReq;
import com.movie.mall.model.req.film.FilmMinDiscountSelReq;
import com.movie.mall.model.req.film.FilmPageReq;
import com.movie.mall.model.req.film.FilmScheduleSelReq;
import com.movie.mall.model.req.film.NearbyCinemaListSelReq;
import com.movie.mall.service.CinemaDiscountService;
import com.movie.mall.service.FilmInfoService;
import com.movie.mall.service.FilmScheduleService;
import com.movie.mall.service.UserCouponService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FilmApplication {

    private static final Logger log = LogManager.getLogger(FilmApplication.class);

    @Autowired
    private FilmInfoService filmInfoService;

    @Autowired
    private UserCouponService userCouponService;

    @Autowired
    private CinemaDiscountService cinemaDiscountService;

    @Autowired
    private FilmScheduleService filmScheduleService;

    /**
     * Remote client that supplies the seat layout for a show; getSeatList is its only caller here.
     */
    @Autowired
    private CinemaClient cinemaClient;


    /**
     * Lists films for a city and status, and adds a discount rate only to films that are currently
     * showing and have a matching discount row; other films keep whatever the copied DTO held.
     */
    public List<FilmPageVo> pageFilm(FilmPageCond cond){
        List<FilmPageDto> filmListDto = getFilmPageDtoList(cond);
        List<FilmPageVo> filmVoList = CopyUtil.serList(FilmPageVo.class, filmListDto);
        //即将上映的影片直接返回
        if (FilmShowStatusEnum.FILM_COMING.getStatus() == cond.getShowStatus()){
            return filmVoList;
        }
        //如果是上映的集合Id的电影
        List<Integer> filmIdList = filmVoList.stream().filter(f -> FilmShowStatusEnum.FILM_ING.getStatus() == f.getShowStatus()).map(FilmPageVo::getFilmId).collect(Collectors.toList());
        //没有上映中的电影直接返回
        if (CollectionUtils.isEmpty(filmIdList)){
            return filmVoList;
        }
        //为上映的电影获取最低票价的影院折扣信息
        FilmMinDiscountSelReq discountReq = new FilmMinDiscountSelReq()
            .setCityId(cond.getCityId())
            .setFilmIdList(filmIdList);
        List<FilmMinDiscountDto> discountList = cinemaDiscountService.queryDiscountByParam(discountReq);

        // Collectors.toMap throws IllegalStateException if two discount rows share a filmId, so
        // the discount query must return at most one row per film.
        Map<Integer, FilmMinDiscountDto> filmDiscountMap = discountList.stream().collect(Collectors.toMap(FilmMinDiscountDto::getFilmId, v -> v));
        if (filmDiscountMap != null){
            //装配
            filmVoList.forEach(f -> {
                FilmMinDiscountDto fmd = filmDiscountMap.get(f.getFilmId());
                if (fmd == null) {
                    return;
                }
                // intValue truncates the net price before the comparison with the configured
                // threshold, so 39.9 is compared as 39; prices below the threshold take the down
                // rate, and all others take the up rate.
                Double discount = fmd.getNetPrice().intValue() <  CompConfig.getCinemaPriceThreshold() ? fmd.getDownDiscountRate() :fmd.getUpDiscountRate();
                f.setDiscount(discount);
            });
        }
        return filmVoList;
    }

    /**
     * 首页显示的电影
     * @param cond
     * @return
     */
    public List<FilmPageVo> homePageFilm(FilmPageCond cond){
        // Unlike pageFilm, a null status is rejected here, and no discounts are added to the
        // result.
        if (cond.getShowStatus() == null){
            throw new MyBusinessException("影片参数错误");
        }
        List<FilmPageDto> filmListDto = getFilmPageDtoList(cond);
        return CopyUtil.serList(FilmPageVo.class, filmListDto);
    }

    /**
     * Runs two separate count queries for the city, one for films now showing and one for coming
     * films.
     */
    public HomeFilmCountVo homeFilmCount(FilmPageCond cond){
        HomeFilmCountVo vo = new HomeFilmCountVo();
        Integer hotFilmCount = getFilmCount(cond.getCityId(), FilmShowStatusEnum.FILM_ING);
        vo.setHotFilmCount(hotFilmCount);
        Integer comingFilmCount = getFilmCount(cond.getCityId(),FilmShowStatusEnum.FILM_COMING);
        vo.setComingFilmCount(comingFilmCount);
        return vo;
    }

    /**
     * Builds the map-style query filter: the city, the numeric status of the enum, and deleted set
     * to false.
     */
    private Integer getFilmCount(Integer cityId,FilmShowStatusEnum showStatus) {
        Map<String,Object> params = new HashMap<>(3);
        params.put("cityId",cityId);
        params.put("showStatus",showStatus.getStatus());
        params.put("deleted",false);
        return  filmInfoService.queryTotal(params);
    }

    /**
     * 查询影片列表
     */
    private List<FilmPageDto> getFilmPageDtoList(FilmPageCond cond) {
        // Copies the page conditions into the request and limits it to rows whose deleted flag
        // equals TFEnum.FALSE.
        FilmPageReq req = CopyUtil.copy(FilmPageReq.class, cond).setDeleted(TFEnum.FALSE.getStatus());
        List<FilmPageDto> filmListDto = filmInfoService.pageFilm(req);
        //查询结果为空时直接返回
        if (CollectionUtils.isEmpty(filmListDto)){
            // An empty first result becomes a new empty ArrayList. Otherwise the list returned
            // comes from a second pageFilm call made with the same request.
            return new ArrayList<>();
        }
        return filmInfoService.pageFilm(req);
    }


    /**
     * 获取附近影院列表
     * @param cond
     * @return
     */
    public NearbyCinemaGetVo getNearbyCinema(NearbyCinemaGetCond cond) {
        // Needs a logged-in user, because the user's code is read later for the coupon check.
        UserDto userInfo = GlobalHolder.getCurrentLoginUser();
        NearbyCinemaGetVo vo = new NearbyCinemaGetVo();
        vo.setDateList(getDateList());
        // Film header fields are filled only when a film id is given; without one, the response
        // carries only the dates and the cinemas.
        if (cond.getFilmId() != null){
            FilmInfoEntity filmInfo = filmInfoService.getInfo(new FilmInfoSelReq().setCityId(cond.getCityId()).setFilmId(cond.getFilmId()));
            vo.setGrade(BigDecimal.valueOf(filmInfo.getGrade().doubleValue()));
            vo.setFilmName(filmInfo.getName());
            vo.setPic(filmInfo.getPic());
            vo.setFilmCast(filmInfo.getFilmCast());
            vo.setFilmTypes(filmInfo.getFilmTypes());
            vo.setPublishDate(filmInfo.getPublishDate());
        }
        //查询附近影院列表
        NearbyCinemaListSelReq req = new NearbyCinemaListSelReq();
        BeanUtils.copyProperties(cond,req);
        // The film id is set by hand because the request holds it as a Long while the condition
        // holds an Integer, so copyProperties does not fill it.
        req.setFilmId(cond.getFilmId() == null ? null : cond.getFilmId().longValue());

        //时间范围
        if (StringUtils.isBlank(cond.getShowDay())){
            // A blank day falls back to today's ISO date (yyyy-MM-dd). This also writes the value
            // back into the caller's condition object.
            cond.setShowDay(LocalDate.now().toString());
        }
        req.setShowTimeFrom(DateUtils.getDateStart(cond.getShowDay()));
        req.setShowTimeTo(DateUtils.getDateEnd(cond.getShowDay()));

        boolean hasCoupon = hasCoupon(userInfo.getUserCode());

        List<NearbyCinemaListPO> nearbyCinemaList = filmInfoService.getNearbyCinemaList(req);
        List<NearbyCinemaGetCinemaVo> cinemaList = new ArrayList<>();
         nearbyCinemaList.forEach(x ->{
            NearbyCinemaGetCinemaVo vo1 = new NearbyCinemaGetCinemaVo();
            vo1.setCinemaId(String.valueOf(x.getCinemaId()));
            vo1.setCinemaName(x.getCinemaName());
            vo1.setAddress(x.getAddress());
            // Divides the distance by 1000 and keeps two decimals, rounding down, so 1234.5
            // becomes 1.23.
            vo1.setDistance(x.getDistance().divide(BigDecimal.valueOf(1000),2, RoundingMode.DOWN));
            vo1.setNetPrice(x.getNetPrice());
             BigDecimal rat = FilmUtils.getRat(x.getNetPrice(),hasCoupon,x.getUpDiscountRate(),x.getDownDiscountRate());
             vo1.setDiscountRat(rat);
             // The net price is truncated first and the product is truncated again, so a price of
             // 45.8 at rate 0.85 gives 45 × 0.85 = 38.25, shown as 38.
             vo1.setDiscountPrice(BigDecimal.valueOf(x.getNetPrice().intValue()).multiply(rat).setScale(0,RoundingMode.DOWN).intValue());
            cinemaList.add(vo1);
        });
        vo.setCinemaList(cinemaList);
        return vo;
    }

    /**
     * 获取选择日期列表
     * @return
     */
    public List<DateVo> getDateList(){
        List<DateVo> voList = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        DateVo vo1 = new DateVo();
        vo1.setDay("今天");
        vo1.setDayDesc(DateUtils.dateFormat(now,"MM月dd号"));
        vo1.setDayInfo(DateUtils.dateFormat(now,"yyyy-MM-dd"));
        voList.add(vo1);

        DateVo vo2 = new DateVo();
        vo2.setDay("明天");
        vo2.setDayDesc(DateUtils.dateFormat(now.plusDays(1),"MM月dd号"));
        vo2.setDayInfo(DateUtils.dateFormat(now.plusDays(1),"yyyy-MM-dd"));
        voList.add(vo2);

        DateVo vo3 = new DateVo();
        LocalDateTime ldt1= now.plusDays(2);
        // Days after tomorrow are labelled 周 followed by the narrow Chinese weekday name, taken
        // from the Java locale data.
        vo3.setDay("周"+ldt1.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.CHINESE));
        vo3.setDayDesc(DateUtils.dateFormat(ldt1,"MM月dd号"));
        vo3.setDayInfo(DateUtils.dateFormat(ldt1,"yyyy-MM-dd"));
        voList.add(vo3);

        DateVo vo4 = new DateVo();
        LocalDateTime ldt2= now.plusDays(3);
        vo4.setDay("周"+ldt2.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.CHINESE));
        vo4.setDayDesc(DateUtils.dateFormat(ldt2,"MM月dd号"));
        vo4.setDayInfo(DateUtils.dateFormat(ldt2,"yyyy-MM-dd"));
        voList.add(vo4);
        return voList;
    }

    /**
     * Builds one film's header and its schedules at one cinema for a single day, pricing each
     * schedule with that cinema's discount rates.
     */
    public CinemaFilmScheduleVo getCinemaFilmSchedule(CinemaFilmScheduleCond cond) {
        UserDto userInfo = GlobalHolder.getCurrentLoginUser();
        CinemaFilmScheduleVo vo = new CinemaFilmScheduleVo();
        FilmInfoEntity filmInfo = filmInfoService.getInfo(new FilmInfoSelReq().setCityId(cond.getCityId()).setFilmId(cond.getFilmId()));
        vo.setGrade(BigDecimal.valueOf(filmInfo.getGrade().doubleValue()));
        vo.setFilmName(filmInfo.getName());
        vo.setPic(filmInfo.getPic());
        vo.setFilmCast(filmInfo.getFilmCast());
        vo.setFilmTypes(filmInfo.getFilmTypes());
        vo.setPublishDate(filmInfo.getPublishDate());
        vo.setDuration(filmInfo.getDuration());
        //排期时间段
        if (StringUtils.isBlank(cond.getShowDay())){
            cond.setShowDay(LocalDate.now().toString());
        }
        // One discount row per cinema is fetched once and reused for every schedule in the loop.
        CinemaDiscountEntity cinemaDiscount = cinemaDiscountService.queryDiscountByCinemaId(cond.getCinemaId());
        boolean hasCoupon = hasCoupon(userInfo.getUserCode());


        FilmScheduleSelReq req = new FilmScheduleSelReq();
        req.setFilmId(cond.getFilmId());
        req.setCinemaId(cond.getCinemaId());
        req.setShowTimeFrom(DateUtils.getDateStart(cond.getShowDay()));
        req.setShowTimeTo(DateUtils.getDateEnd(cond.getShowDay()));
        List<FilmScheduleEntity> list = filmScheduleService.getList(req);
        List<CinemaFilmScheduleTimeVo> scheduleList = new ArrayList<>();
        list.forEach(x -> {
            CinemaFilmScheduleTimeVo vo1 = new CinemaFilmScheduleTimeVo();
            // copyProperties copies the fields whose names match, and then the id, start time and
            // end time are set explicitly.
            BeanUtils.copyProperties(x,vo1);
            vo1.setFilmScheduleId(x.getId());
            vo1.setStartTime(DateUtils.dateFormat(x.getShowTime(),"HH:mm"));
            // The end time is the show time plus the duration in minutes, formatted as HH:mm; a
            // 19:30 show lasting 125 minutes ends at 21:35.
            vo1.setEndTime(DateUtils.localDateTime2String( (DateUtils.date2LocalDateTime(x.getShowTime())).plusMinutes(x.getDuration().intValue()) , "HH:mm"));

            // The rates are converted through doubleValue into BigDecimal so that they match the
            // parameter types of getRat.
            BigDecimal rat = FilmUtils.getRat(x.getNetPrice(), hasCoupon, BigDecimal.valueOf(cinemaDiscount.getUpDiscountRate().doubleValue()), BigDecimal.valueOf(cinemaDiscount.getDownDiscountRate().doubleValue()));
            vo1.setDiscountRat(rat);
            vo1.setDiscountPrice(BigDecimal.valueOf(x.getNetPrice().intValue()).multiply(rat).setScale(0,RoundingMode.DOWN).intValue());
                    scheduleList.add(vo1);
        });
        vo.setScheduleList(scheduleList);
        return vo;
    }


    /**
     * Queries for a coupon of the user whose status is TFEnum.FALSE, passing the current time as
     * both startTimeFrom and endTimeTo. The result is true when getInfo returns any row.
     */
    private boolean hasCoupon(String userCode) {
        Date now = new Date();
        UserCouponSelReq req = new UserCouponSelReq().setStatus(TFEnum.FALSE.getStatus()).setUserCode(userCode).setStartTimeFrom(now).setEndTimeTo(now);
        UserCouponEntity info = userCouponService.getInfo(req);
        return info != null;
    }

    /**
     * Prints the current time plus 120 minutes, using the default format of DateUtils.
     */
    public static void main(String[] args) {
        Date d = new Date();
       System.out.println( DateUtils.localDateTime2String(DateUtils.date2LocalDateTime(d).plusMinutes(120)));
    }

    /**
     * Returns the seat grid and area prices for one schedule. It throws a business exception when
     * the schedule is missing, when its stop-sell time has passed, or when the remote seat data is
     * empty or failed.
     */
    public SeatListVo getSeatList(SeatListCond cond) {
        UserDto userInfo = GlobalHolder.getCurrentLoginUser();
        SeatListVo vo = new SeatListVo();
        //获取排期信息
        FilmScheduleEntity filmSchedule = filmScheduleService.selectById(cond.getFilmScheduleId());

        if (filmSchedule == null){
            throw new MyBusinessException("该场次不存在!");
        }
        Date now = new Date();
        // The stop-sell time is checked before any remote call, so sales that have closed never
        // reach CinemaClient.
        if (now.after(filmSchedule.getStopSellTime())){
            throw new MyBusinessException("该场次已停止出票!");
        }


        CinemaDiscountEntity cinemaDiscount = cinemaDiscountService.queryDiscountByCinemaId(filmSchedule.getCinemaId());

        boolean hasCoupon = hasCoupon(userInfo.getUserCode());

        GetSeatRequest req = new GetSeatRequest();
        req.setShowId(filmSchedule.getShowId());
        Result<GetSeatResponse> res = cinemaClient.getSeatListByShowId(req);

        // Every link in the response chain is checked, because a successful call can still carry
        // no data, no seat data or an empty seat list. Any of these cases is logged and thrown as
        // a business exception.
        if (res.getSuccess() && res.getData() != null && res.getData().getSeatData() != null && !CollectionUtils.isEmpty(res.getData().getSeatData().getSeats())){
            //格式化座位信息
            List<Seat> seatList = res.getData().getSeatData().getSeats();
            //行 排数
            int maxRowNum = seatList.stream().map(Seat::getRowNo).max(Integer::compare).get();

            //列 每排最多个位子
            int maxColumnNum = seatList.stream().map(Seat::getColumnNo).max(Integer::compare).get();


            // The grid size comes from the largest row and column numbers, with the 1-based seat
            // numbers mapped to 0-based indexes. For example, seats at (1,1), (1,3) and (2,2) give
            // a 2×3 grid whose other cells stay null, which marks them as gaps. A seat whose row
            // or column is below 1 is never placed in the grid.
            SeatListInfoVo[][] s = new SeatListInfoVo[maxRowNum][maxColumnNum];
            for (int i = 1; i <= maxRowNum; i++) {
                for (int j = 1; j <= maxColumnNum; j++) {
                    // Scans the whole seat list for each cell and keeps the first seat that
                    // matches, so a duplicate position keeps only its earliest seat. The cost is
                    // rows × columns × seats.
                    for (Seat seat : seatList){
                        if (seat.getRowNo() == i && seat.getColumnNo() == j){
                            SeatListInfoVo seatVo = new SeatListInfoVo();
                            BeanUtils.copyProperties(seat,seatVo);
                            s[i - 1][j - 1] = seatVo;
                            break;
                        }
                    }
                }
            }
            vo.setSeats(s);
            // Area prices come from the schedule's area string, not from the seat data.
            vo.setPriceList(getAreaPriceList(filmSchedule.getScheduleArea(),hasCoupon,cinemaDiscount));
        }else {
            log.error("座位获取失败:{}", JSON.toJSONString(res));
            throw new MyBusinessException("排期已过期!");
        }
        return vo;
    }

    /**
     * Parses the area string into prices. Entries are separated by ";", each entry is a comma pair
     * of key:value parts, and the keys are ignored. For example, "x:A,y:50" yields area A with a
     * net price of 50, and the discounted price is 50 × rate, rounded down. A blank string gives
     * an empty list.
     */
    public List<SeatListPriceVo> getAreaPriceList(String scheduleArea, boolean hasCoupon, CinemaDiscountEntity cinemaDiscount) {
        if (StringUtils.isBlank(scheduleArea)){
            return new ArrayList<>();
        }
        List<SeatListPriceVo> list = new ArrayList<>();
        String[] priceList = scheduleArea.split(";");
        for (String price : priceList){
            String[] seg = price.split(",");
            // A part without ":" or an entry without a comma throws
            // ArrayIndexOutOfBoundsException, and a non-integer price such as "50.5" throws
            // NumberFormatException from parseInt.
            String areaName = seg[0].split(":")[1];
            String priceInt = seg[1].split(":")[1];

            SeatListPriceVo ap = new SeatListPriceVo();
            ap.setArea(areaName);
            ap.setNetPrice(Integer.parseInt(priceInt));
            BigDecimal discountRat = FilmUtils.getRat(ap.getNetPrice(), hasCoupon, BigDecimal.valueOf(cinemaDiscount.getUpDiscountRate().doubleValue()), BigDecimal.valueOf(cinemaDiscount.getDownDiscountRate().doubleValue()));
            ap.setDiscountPrice(BigDecimal.valueOf(ap.getNetPrice().intValue()).multiply(discountRat).setScale(0,RoundingMode.DOWN).intValue());
            list.add(ap);
        }
        return list;
    }
}
