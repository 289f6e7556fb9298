/*
 * Runs the job's sync and order tasks on the real Spring context, the database and the cinema
 * platform stub, then checks the rows they leave. Tests call syncCity before the other syncs, and
 * syncCinema before the show sync. Show sync finishes asynchronously per cinema, so syncShows()
 * plants one marker price per cinema and waits until every marker is deleted. cleanUp removes the
 * planted city, cinema, discount and job-test orders after each test, so reruns start alike.
 */
package com.movie.mall.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.movie.mall.job.config.ExecutorConfig;
import com.movie.mall.job.task.OrderTask;
import com.movie.mall.job.task.SyncCinemaDataTask;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.concurrent.ConcurrentTaskScheduler;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

import stubs.CinemaPlatformServer;

/**
 * The jobs on the real context against MariaDB and the cinema platform stand-in
 * (port 9001; -Dcinema.port moves both the stand-in and the job's tpp.url).
 */
@SpringBootTest(properties = "tpp.url=http://127.0.0.1:${cinema.port:9001}")
class JobTasksTest {

    /** a city and a cinema the platform does not know */
    private static final int GONE_CITY = 990100;
    private static final int GONE_CINEMA = 99001;

    @Autowired
    private SyncCinemaDataTask syncTask;
    @Autowired
    private OrderTask orderTask;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private ExecutorConfig executorConfig;

    @BeforeAll
    static void startPlatform() {
        // Reads the same cinema.port property as tpp.url above, so the job and the stub agree on
        // the port.
        CinemaPlatformServer.start(Integer.getInteger("cinema.port", 9001));
    }

    @AfterEach
    void cleanUp() {
        // Physical deletes, so rows a sync only marked deleted are gone before the next test.
        jdbc.update("DELETE FROM area_code WHERE area_id = ?", GONE_CITY);
        jdbc.update("DELETE FROM cinema_info WHERE cinema_id = ?", GONE_CINEMA);
        jdbc.update("DELETE FROM cinema_discount WHERE cinema_id = ?", GONE_CINEMA);
        jdbc.update("DELETE FROM order_info WHERE user_code = 'job-test'");
    }

    private int count(String sql, Object... args) {
        // Returns one integer, used both for COUNT(*) and for reading a single numeric column.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /**
     * Runs the hourly show sync with one stale price per platform cinema: the prices' delete is
     * the last write of each cinema's async sync, so all are done once no stale price is left.
     */
    private void syncShows() throws InterruptedException {
        // Each marker row has show_id '<cinema_id>-gone', film 10001, area '0' and price 1, one
        // per live cinema of 110100, 310100 and 440300.
        jdbc.update("INSERT INTO film_price (show_id, cinema_id, film_id, area, net_price, service_fee) "
                + "SELECT CONCAT(cinema_id, '-gone'), cinema_id, 10001, '0', 1, 0 FROM cinema_info "
                + "WHERE deleted = 0 AND city_id IN (110100, 310100, 440300)");
        syncTask.syncFilmSchedule();
        String stale = "SELECT COUNT(*) FROM film_price WHERE show_id LIKE '%-gone'";
        // Polls up to 60 times at 500 ms, about 30 s, before failing on markers still left.
        for (int i = 0; i < 60 && count(stale) > 0; i++) {
            Thread.sleep(500);
        }
        assertEquals(0, count(stale));
    }

    private void addGoneCity() {
        // Inserted live (deleted 0), so a sync has to mark it deleted.
        jdbc.update("INSERT INTO area_code (area_id, area_name, pin_yin, area_level, parent_area_id, deleted) VALUES (?, 'gone', 'gone', 2, 0, 0)", GONE_CITY);
    }

    @Test
    void syncCityLandsCitiesWithDistricts() {
        syncTask.syncCity();
        // City 110100 lands as one level-2 row, with two level-3 rows under it.
        assertEquals(1, count("SELECT COUNT(*) FROM area_code WHERE area_id = 110100 AND area_level = 2 AND deleted = 0"));
        assertEquals(2, count("SELECT COUNT(*) FROM area_code WHERE parent_area_id = 110100 AND area_level = 3 AND deleted = 0"));
    }

    @Test
    void syncFilmLandsHotAndComingFilmsOfEachCity() {
        syncTask.syncCity();
        syncTask.syncFilm();
        // Film 10001 lands with show_status 1 and film 10005 with show_status 2 for city 310100.
        assertEquals(1, count("SELECT COUNT(*) FROM film_info WHERE city_id = 310100 AND film_id = 10001 AND show_status = 1 AND deleted = 0"));
        assertEquals(1, count("SELECT COUNT(*) FROM film_info WHERE city_id = 310100 AND film_id = 10005 AND show_status = 2 AND deleted = 0"));
    }

    @Test
    void syncCinemaLandsCinemasOfEachCity() {
        syncTask.syncCity();
        syncTask.syncCinema();
        assertEquals(3, count("SELECT COUNT(*) FROM cinema_info WHERE city_id = 110100 AND deleted = 0"));
    }

    @Test
    void syncFilmScheduleLandsShowsPricesAndDiscount() throws InterruptedException {
        syncTask.syncCity();
        syncTask.syncCinema();
        // Clearing cinema 1002 first makes the counts below those of one sync, not of earlier
        // runs.
        jdbc.update("DELETE FROM film_schedule WHERE cinema_id = 1002");
        jdbc.update("DELETE FROM film_price WHERE cinema_id = 1002");
        syncShows();
        // 4 days x 2 halls x 6 shows; prices: one per plain-hall show, two areas per 3D-hall show
        assertEquals(72, count("SELECT COUNT(*) FROM film_price WHERE cinema_id = 1002"));
        assertEquals(48, count("SELECT COUNT(*) FROM film_schedule WHERE cinema_id = 1002 AND deleted = 0"));
        // 4200 fen is the 普通区 price on hall 1's shows of cinema 1002.
        assertEquals(4200, count("SELECT net_price FROM film_price WHERE show_id LIKE '1002-%-1-0' AND area = '普通区' LIMIT 1"));
        // The live discount row holds the platform's up rate of 0.85 for this cinema.
        assertEquals(1, count("SELECT COUNT(*) FROM cinema_discount WHERE cinema_id = 1002 AND up_discount_rate = 0.85 AND deleted = 0"));
    }

    @Test
    void cancelOrderClosesWaitPayOrdersOlderThanTenMinutes() {
        // Two status-0 orders placed 11 and 2 minutes ago, on either side of ten minutes.
        jdbc.update("INSERT INTO order_info (order_no, user_code, order_status, place_time) VALUES "
                + "('job-old', 'job-test', 0, NOW() - INTERVAL 11 MINUTE), ('job-new', 'job-test', 0, NOW() - INTERVAL 2 MINUTE)");
        orderTask.cancelOrder();
        // Only the older order moves, from 0 to 5.
        assertEquals(5, count("SELECT order_status FROM order_info WHERE order_no = 'job-old'"));
        assertEquals(0, count("SELECT order_status FROM order_info WHERE order_no = 'job-new'"));
    }

    @Test
    void finishOrderFinishesTicketOrdersWhoseShowEnded() {
        // Two status-2 orders, one whose end_time has passed and one ending in an hour.
        jdbc.update("INSERT INTO order_info (order_no, user_code, order_status, end_time) VALUES "
                + "('job-ended', 'job-test', 2, NOW() - INTERVAL 1 MINUTE), ('job-running', 'job-test', 2, NOW() + INTERVAL 1 HOUR)");
        orderTask.finishOrder();
        // Only the ended order moves, from 2 to 4.
        assertEquals(4, count("SELECT order_status FROM order_info WHERE order_no = 'job-ended'"));
        assertEquals(2, count("SELECT order_status FROM order_info WHERE order_no = 'job-running'"));
    }

    @Test
    void groupsAddUpdateAndDeleteAgainstThePlatform() throws InterruptedException {
        syncTask.syncCity();
        syncTask.syncCinema();
        syncShows();
        // Row ids are kept before the second sync, to show the rows are changed in place and not
        // replaced.
        long cityId = jdbc.queryForObject("SELECT id FROM area_code WHERE area_id = 310100 AND deleted = 0", Long.class);
        long priceId = jdbc.queryForObject("SELECT id FROM film_price WHERE show_id LIKE '1001-%-2-0' AND area = 'VIP区' LIMIT 1", Long.class);
        // Drift from the platform: a renamed city, a removed district, a city the platform lacks,
        // a wrong price and cinema 1001's hall-0 prices all gone.
        jdbc.update("UPDATE area_code SET area_name = 'changed' WHERE id = ?", cityId);
        jdbc.update("DELETE FROM area_code WHERE area_id = 440305");
        addGoneCity();
        jdbc.update("UPDATE film_price SET net_price = 1 WHERE id = ?", priceId);
        jdbc.update("DELETE FROM film_price WHERE show_id LIKE '1001-%-0-0'");

        syncTask.syncCity();
        syncShows();

        // updated in place, re-added, deleted (cities softly, prices physically), nothing doubled
        assertEquals("上海", jdbc.queryForObject("SELECT area_name FROM area_code WHERE id = ?", String.class, cityId));
        assertEquals(1, count("SELECT COUNT(*) FROM area_code WHERE area_id = 440305 AND deleted = 0"));
        // The unknown city is soft-deleted: its row stays with deleted 1.
        assertEquals(1, count("SELECT deleted FROM area_code WHERE area_id = ?", GONE_CITY));
        assertEquals(1, count("SELECT COUNT(*) FROM area_code WHERE area_id = 110100 AND deleted = 0"));
        // The hall-0 prices are re-added, and cinema 1001 is back to 120 price rows with none
        // doubled.
        assertEquals(120, count("SELECT COUNT(*) FROM film_price WHERE cinema_id = 1001"));
        // The edited price is reset to 7800 in its own row.
        assertEquals(7800, count("SELECT net_price FROM film_price WHERE id = ?", priceId));
    }

    @Test
    void emptyPlatformListDeletesTheCitysCinemasWithTheirDiscounts() {
        addGoneCity();
        jdbc.update("INSERT INTO cinema_info (cinema_id, city_id, cinema_name, deleted) VALUES (?, ?, 'gone', 0)", GONE_CINEMA, GONE_CITY);
        jdbc.update("INSERT INTO cinema_discount (cinema_id, up_discount_rate, down_discount_rate, deleted) VALUES (?, 0.9, 0.9, 0)", GONE_CINEMA);
        // The platform lists no cinemas for the unknown city, so its cinema and discount keep no
        // live row.
        syncTask.syncCinema();
        assertEquals(0, count("SELECT COUNT(*) FROM cinema_info WHERE cinema_id = ? AND deleted = 0", GONE_CINEMA));
        assertEquals(0, count("SELECT COUNT(*) FROM cinema_discount WHERE cinema_id = ? AND deleted = 0", GONE_CINEMA));
    }

    @Test
    void schedulerKeepsRunningAFixedRateTaskPastItsTenThreads() throws InterruptedException {
        ScheduledTaskRegistrar registrar = new ScheduledTaskRegistrar();
        // ExecutorConfig installs its scheduler into a fresh registrar, apart from the context's
        // own.
        executorConfig.configureTasks(registrar);
        AtomicInteger runs = new AtomicInteger();
        // At a 10 ms rate a second allows about 100 runs. Asserting more than 20 shows the task
        // kept firing well past a handful of runs.
        registrar.getScheduler().scheduleAtFixedRate(runs::incrementAndGet, Duration.ofMillis(10));
        Thread.sleep(1000);
        ((ExecutorService) ((ConcurrentTaskScheduler) registrar.getScheduler()).getConcurrentExecutor()).shutdownNow();
        assertTrue(runs.get() > 20, "runs: " + runs.get());
    }
}
