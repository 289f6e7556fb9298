/*
 * Runs the DAO statements against a live database, each test's rows undone by the transaction
 * wrapping it. Config builds the Spring context by hand: a pooled data source, a MyBatis session
 * factory with every mapper XML, a session template and the transaction manager behind
 * @Transactional. Helpers insert cinemas with their discount rows, build schedule rows and insert
 * orders; each test seeds rows under its own ids or a unique user code and asserts the counts,
 * order and values the SQL filters produce.
 */
package com.movie.mall.dao;

import com.movie.mall.entity.BannerEntity;
import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.entity.CinemaInfoEntity;
import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.entity.FilmScheduleEntity;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.entity.UserCouponEntity;
import com.movie.mall.model.dto.film.FilmMinDiscountDto;
import com.movie.mall.model.dto.film.FilmPageDto;
import com.movie.mall.model.po.film.NearbyCinemaListPO;
import com.movie.mall.model.req.banner.BannerSelReq;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;
import com.movie.mall.model.req.film.FilmMinDiscountSelReq;
import com.movie.mall.model.req.film.FilmPageReq;
import com.zaxxer.hikari.HikariDataSource;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

import javax.sql.DataSource;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The DAO statements against the real movie_mall database (127.0.0.1:3306, movie/movie). Each test
 * runs in a transaction that is rolled back; ids in the 99xxxx range keep clear of synced data.
 */
@SpringJUnitConfig(MallStatementsTest.Config.class)
@Transactional
class MallStatementsTest {

    /**
     * Registers the dao package's components so the tests can autowire them, beside the data
     * source, MyBatis factory, session template and transaction manager defined here.
     */
    @Configuration
    @ComponentScan("com.movie.mall.dao")
    static class Config {
        @Bean
        DataSource dataSource() {
            HikariDataSource ds = new HikariDataSource();
            // A mall.db.url system property replaces the default JDBC URL, so the suite can point
            // at another database without a code change.
            ds.setJdbcUrl(System.getProperty("mall.db.url", "jdbc:mariadb://127.0.0.1:3306/movie_mall"));
            ds.setUsername("movie");
            ds.setPassword("movie");
            return ds;
        }

        @Bean
        SqlSessionFactoryBean sqlSessionFactory(DataSource ds) throws Exception {
            SqlSessionFactoryBean f = new SqlSessionFactoryBean();
            f.setDataSource(ds);
            f.setConfigLocation(new ClassPathResource("mybatis-config.xml"));
            f.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:mapper/*.xml"));
            return f;
        }

        @Bean
        SqlSessionTemplate sqlSessionTemplate(SqlSessionFactoryBean f) throws Exception {
            return new SqlSessionTemplate(f.getObject());
        }

        @Bean
        DataSourceTransactionManager transactionManager(DataSource ds) {
            // Without a transaction manager over the same pool, @Transactional on the class could
            // not roll the test rows back.
            return new DataSourceTransactionManager(ds);
        }
    }

    /**
     * Seeded cities and cinemas use ids from 990001 up; the second city, 990002, holds the rows
     * that must be filtered out.
     */
    private static final int CITY = 990001;
    /**
     * One hour in milliseconds, 3600 × 1000, the unit of every time offset from now.
     */
    private static final long HOUR = 3600_000L;

    @Autowired
    private CinemaInfoDao cinemaInfoDao;
    @Autowired
    private CinemaDiscountDao cinemaDiscountDao;
    @Autowired
    private FilmScheduleDao filmScheduleDao;
    @Autowired
    private FilmInfoDao filmInfoDao;
    @Autowired
    private OrderInfoDao orderInfoDao;
    @Autowired
    private UserCouponDao userCouponDao;
    @Autowired
    private BannerDao bannerDao;

    /**
     * Each seeded cinema gets its discount row too, so the nearby and lowest-price queries have up
     * and down rates to return.
     */
    private void cinema(int cinemaId, int cityId, double lng, double lat, double up, double down) {
        CinemaInfoEntity c = new CinemaInfoEntity();
        c.setCinemaId(cinemaId);
        c.setCityId(cityId);
        c.setCinemaName("persist-" + cinemaId);
        c.setLongitude(lng);
        c.setLatitude(lat);
        cinemaInfoDao.insert(c);
        CinemaDiscountEntity d = new CinemaDiscountEntity();
        d.setCinemaId(cinemaId);
        d.setUpDiscountRate(up);
        d.setDownDiscountRate(down);
        cinemaDiscountDao.insert(d);
    }

    /**
     * Builds a schedule row without saving it, so callers can insert several in one batchInsert.
     */
    private FilmScheduleEntity show(String showId, int cinemaId, int filmId, Date showTime, int netPrice) {
        FilmScheduleEntity s = new FilmScheduleEntity();
        s.setShowId(showId);
        s.setCinemaId(cinemaId);
        s.setFilmId(filmId);
        s.setShowTime(showTime);
        s.setNetPrice(netPrice);
        return s;
    }

    /** Cinemas showing the film on the day, nearest first, with their lowest price and rates. */
    @Test
    void nearbyCinemasAndLowestPricePerFilm() {
        Date now = new Date();
        Date in2h = new Date(now.getTime() + 2 * HOUR);
        cinema(990001, CITY, 121.50, 31.20, 0.9, 0.8);   // ~9.5 km from the user
        cinema(990002, CITY, 121.41, 31.21, 0.7, 0.6);   // ~1.5 km
        cinema(990003, CITY, 121.45, 31.20, 0.5, 0.5);   // no show of the film that day
        cinema(990004, 990002, 121.40, 31.20, 0.5, 0.5); // other city
        // P1 and P2 give cinema 990001 two shows today, so its lowest price must be 2500; P4 lies
        // 50 hours ahead, outside the nearby query's 24-hour window but seen by the lowest-price
        // query; P5 is cheapest of all but in the other city; P6 is a second film.
        filmScheduleDao.batchInsert(Arrays.asList(
                show("P1", 990001, 990101, in2h, 3000),
                show("P2", 990001, 990101, new Date(in2h.getTime() + HOUR), 2500),
                show("P3", 990002, 990101, in2h, 4000),
                show("P4", 990003, 990101, new Date(now.getTime() + 50 * HOUR), 1000),
                show("P5", 990004, 990101, in2h, 500),
                show("P6", 990002, 990102, in2h, 4500)));

        Map<String, Object> params = new HashMap<>();
        params.put("cityId", CITY);
        params.put("filmId", 990101);
        params.put("longitude", new BigDecimal("121.40"));
        params.put("latitude", new BigDecimal("31.20"));
        // The window runs from now to 24 hours ahead, which drops cinema 990003 because its only
        // show is 50 hours out.
        params.put("showTimeFrom", now);
        params.put("showTimeTo", new Date(now.getTime() + 24 * HOUR));
        List<NearbyCinemaListPO> list = filmInfoDao.selectNearbyCinemaList(params);
        // 990004 is in the other city, so two cinemas remain, nearest first.
        assertEquals(Arrays.asList(990002, 990001), list.stream().map(NearbyCinemaListPO::getCinemaId).collect(Collectors.toList()));
        double near = list.get(0).getDistance().doubleValue();
        // Worked distance: 0.01° of longitude at latitude 31.2° is about 0.95 km and 0.01° of
        // latitude about 1.11 km, giving about 1.46 km, inside the 1400–1530 m bounds.
        assertTrue(near > 1400 && near < 1530, "metres: " + near);
        // 990001 sits 0.1° east: about 0.1 × 111.3 × 0.855 ≈ 9.5 km.
        assertTrue(list.get(1).getDistance().doubleValue() > 9000);
        assertEquals(2500, list.get(1).getNetPrice());
        // compareTo rather than equals, so a scale difference such as 0.80 against 0.8 does not
        // fail the check.
        assertEquals(0, new BigDecimal("0.8").compareTo(list.get(1).getDownDiscountRate()));

        // per film: the lowest coming price in the city (1000 at 990003, two days ahead), that cinema's rates
        List<FilmMinDiscountDto> min = cinemaDiscountDao.queryDiscountByParam(
                new FilmMinDiscountSelReq().setCityId(CITY).setFilmIdList(Arrays.asList(990101, 990102)));
        assertEquals(2, min.size());
        // For film 990101, P4's 1000 beats 2500, 3000 and 4000 though it is 50 hours away, and
        // P5's 500 is ignored as another city's; film 990102 has only P6.
        assertEquals(1000, min.get(0).getNetPrice());
        assertEquals(990003, min.get(0).getCinemaId());
        assertEquals(0.5, min.get(0).getUpDiscountRate());
        assertEquals(4500, min.get(1).getNetPrice());

        Map<String, Object> none = new HashMap<>();
        none.put("cinemaIdList", Collections.emptyList());
        // An empty cinemaIdList yields no rows, the same result
        // CinemaInfoServiceImpl.getCinemaInfoList returns early.
        assertTrue(cinemaInfoDao.selectListByParams(none).isEmpty());
    }

    /**
     * Order numbers come from System.nanoTime so inserts in one run differ; callers read the id
     * that insert fills in.
     */
    private OrderInfoEntity order(String user, int status, Date placeTime, Date endTime) {
        OrderInfoEntity o = new OrderInfoEntity();
        o.setOrderNo("PO" + System.nanoTime());
        o.setUserCode(user);
        o.setOrderStatus(status);
        o.setPlaceTime(placeTime);
        o.setEndTime(endTime);
        o.setFilmName("film");
        orderInfoDao.insert(o);
        return o;
    }

    /** The job's id batches (minId upwards, cut-offs), the page filters and the conditional update. */
    @Test
    void orderBatchesPagesAndConditionalUpdate() {
        // A fresh user code per run scopes every count to this test's rows.
        String user = "persist-" + System.nanoTime();
        Date now = new Date();
        Date old = new Date(now.getTime() - HOUR);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three open orders placed an hour ago; their ids, in insert order, are what the id
            // batches must return.
            ids.add(order(user, 0, old, null).getId());
        }
        order(user, 0, now, null);                                   // placed after the cut-off
        long ended = order(user, 3, old, old).getId();
        order(user, 3, old, new Date(now.getTime() + HOUR));         // show not ended yet

        OrderInfoPageReq req = new OrderInfoPageReq();
        req.setUserCode(user);
        req.setOrderStatus(0);
        // The cut-off one minute back excludes the order placed now while keeping the hour-old
        // ones.
        req.setPlaceTimeEnd(new Date(now.getTime() - 60_000));
        req.setMinId(0L);
        req.setPageSize(2);
        // minId 0 and pageSize 2 give the first two ids; passing the second id back as minId gives
        // the remaining one, so the statement returns ids above minId in ascending order.
        assertEquals(ids.subList(0, 2), orderInfoDao.selectOrderIdList(req));
        req.setMinId(ids.get(1));
        assertEquals(ids.subList(2, 3), orderInfoDao.selectOrderIdList(req));

        OrderInfoPageReq finish = new OrderInfoPageReq();
        finish.setUserCode(user);
        finish.setOrderStatus(3);
        finish.setEndTime(now);
        // With status 3 and endTime now, only the order that ended an hour ago qualifies, not the
        // one ending in an hour.
        assertEquals(Collections.singletonList(ended), orderInfoDao.selectOrderIdList(finish));

        OrderInfoPageReq page = new OrderInfoPageReq();
        page.setUserCode(user);
        page.setPageIndex(2);
        page.setPageSize(4);
        // Six orders for the user; page 2 of size 4 holds the last two.
        assertEquals(6, orderInfoDao.countOrderInfo(page));
        assertEquals(2, orderInfoDao.pageOrderInfo(page).size());
        page.setFilmName("il");
        page.setOrderStatus(3);
        page.setPageIndex(1);
        // The name filter matches inside the text, as 'il' is part of 'film', so with status 3
        // both status-3 orders count.
        assertEquals(2, orderInfoDao.countOrderInfo(page));

        Map<String, Object> upd = new HashMap<>();
        upd.put("orderStatus", 5);
        assertEquals(0, orderInfoDao.updateByParams(upd));          // no where-field: no row
        upd.put("whereId", ids.get(0));
        upd.put("whereOrderStatus", 1);
        // whereId matches but whereOrderStatus 1 does not, so no row changes.
        assertEquals(0, orderInfoDao.updateByParams(upd));
        upd.put("whereOrderStatus", 0);
        // With the row's real status 0 both conditions hold and one row changes.
        assertEquals(1, orderInfoDao.updateByParams(upd));
        assertEquals(5, orderInfoDao.selectById(ids.get(0)).getOrderStatus());

        Map<Integer, Integer> counts = new HashMap<>();
        orderInfoDao.selectOrderStatusCount(user).forEach(it -> counts.put(it.getOrderStatus(), it.getOrderCount()));
        // Status 0 had four orders, three old and one new, less the one moved to 5, leaving three.
        assertEquals(3, counts.get(0));
        assertEquals(2, counts.get(3));
        assertEquals(1, counts.get(5));
    }

    /** Coupons usable now versus expired (unused and past their end). */
    @Test
    void couponWindows() {
        String user = "persist-" + System.nanoTime();
        Date now = new Date();
        long[][] windows = {{-2, 2}, {1, 3}, {-3, -1}};              // usable, not yet, expired
        for (long[] w : windows) {
            UserCouponEntity c = new UserCouponEntity();
            c.setUserCode(user);
            c.setStatus(0);
            c.setStartTime(new Date(now.getTime() + w[0] * HOUR));
            c.setEndTime(new Date(now.getTime() + w[1] * HOUR));
            userCouponDao.insert(c);
        }
        Map<String, Object> usable = new HashMap<>();
        usable.put("userCode", user);
        usable.put("status", 0);
        usable.put("startTimeFrom", now);
        // With both bounds at now only the coupon from −2 h to +2 h counts; the one starting in an
        // hour and the one that ended an hour ago fall out.
        usable.put("endTimeTo", now);
        assertEquals(1, userCouponDao.selectCount(usable));
        assertTrue(userCouponDao.selectUserCoupon(usable).get(0).getEndTime().after(now));

        Map<String, Object> expired = new HashMap<>();
        expired.put("userCode", user);
        expired.put("status", 0);
        // endTimeFrom alone, set to now, keeps unused coupons whose end has passed: the −3 h to −1
        // h one.
        expired.put("endTimeFrom", now);
        List<UserCouponEntity> list = userCouponDao.selectUserCoupon(expired);
        assertEquals(1, list.size());
        assertTrue(list.get(0).getEndTime().before(now));
    }

    /** Batch update sets only the non-null fields of each row; batch delete removes the rows. */
    @Test
    void scheduleBatchUpdateAndPhysicalDelete() {
        Date t = new Date(System.currentTimeMillis() + HOUR);
        List<FilmScheduleEntity> rows = Arrays.asList(show("B1", 990005, 990103, t, 100), show("B2", 990005, 990103, t, 200));
        filmScheduleDao.batchInsert(rows);
        Map<String, Object> params = new HashMap<>();
        params.put("cinemaId", 990005);
        // Both rows of cinema 990005 come back; the asserts below expect B1 first.
        List<FilmScheduleEntity> saved = filmScheduleDao.selectListByParams(params);
        FilmScheduleEntity a = new FilmScheduleEntity();
        a.setId(saved.get(0).getId());
        // a sets only netPrice and b only hallName; all other fields stay null, and the kept
        // showId and price below show nulls are not written.
        a.setNetPrice(150);
        FilmScheduleEntity b = new FilmScheduleEntity();
        b.setId(saved.get(1).getId());
        b.setHallName("2号厅");
        filmScheduleDao.batchUpdate(Arrays.asList(a, b));
        FilmScheduleEntity ra = filmScheduleDao.selectById(a.getId());
        FilmScheduleEntity rb = filmScheduleDao.selectById(b.getId());
        assertEquals(150, ra.getNetPrice());
        assertEquals("B1", ra.getShowId());
        assertEquals(200, rb.getNetPrice());
        assertEquals("2号厅", rb.getHallName());
        // The id −1 matches nothing, so three ids delete 2 rows.
        assertEquals(2, filmScheduleDao.batchDeleteByPhysical(Arrays.asList(a.getId(), b.getId(), -1L)));
    }

    /** Banners enabled at an instant; film pages by city, show status, name and deleted flag. */
    @Test
    void bannerWindowAndFilmPage() {
        Date now = new Date();
        long[][] banners = {{1, -1, 1}, {1, 1, 2}, {0, -1, 1}};     // status, begin, end (hours): only the first
        for (long[] b : banners) {
            BannerEntity e = new BannerEntity();
            e.setBannerCode(990001);
            e.setStatus((int) b[0]);
            e.setBeginDate(new Date(now.getTime() + b[1] * HOUR));
            e.setEndDate(new Date(now.getTime() + b[2] * HOUR));
            bannerDao.insert(e);
        }
        List<BannerEntity> shown = bannerDao.listBannerByCond(new BannerSelReq().setBannerCodeList(Arrays.asList(990001, 990002))
                .setStatus(1).setBeginTime(now).setEndTime(now));
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getBeginDate().before(now));

        String[] names = {"persist 甲", "persist 乙", "persist 丙", "other"};
        for (int i = 0; i < 6; i++) {
            FilmInfoEntity f = new FilmInfoEntity();
            f.setFilmId(990200 + i);
            // Rows 0–2 are named persist, in this city, showing and not deleted; rows 3–5 are
            // named other and also carry the deleted flag, show status 2 or the other city.
            f.setCityId(i == 5 ? 990002 : CITY);
            f.setShowStatus(i == 4 ? 2 : 1);
            f.setName(names[Math.min(i, 3)]);
            f.setDeleted(i == 3);
            // Publish dates step back one hour per row, so 990200 is the newest.
            f.setPublishDate(new Date(now.getTime() - i * HOUR));
            filmInfoDao.insert(f);
        }
        FilmPageReq req = new FilmPageReq().setCityId(CITY).setShowStatus(1).setDeleted(0).setName("persist");
        req.setPageSize(2);
        // Three films match, so page 1 of size 2 returns 990200 and 990201 and page 2 the
        // remaining 990202.
        assertEquals(Arrays.asList(990200, 990201), filmInfoDao.pageFilm(req).stream().map(FilmPageDto::getFilmId).collect(Collectors.toList()));
        req.setPageIndex(2);
        assertEquals(Collections.singletonList(990202), filmInfoDao.pageFilm(req).stream().map(FilmPageDto::getFilmId).collect(Collectors.toList()));
    }
}
