/*
 * Shared base for the api tests. It boots the whole api on a fixed port and seeds the database
 * once per JVM with the city, films, cinema, discount rule and schedule of cinema 1001, as read
 * through the cinema platform client. Subclasses get helpers for HTTP calls, users, seats, orders,
 * coupons and signed notices. The cinema platform and WeChat stub servers start when the class is
 * initialized, before seed() calls the platform. The seeded flag and the handed-out seat set are
 * static, so they span every subclass in the run and no two tests pick the same seat.
 */
package com.movie.mall.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.movie.mall.manager.api.CinemaClient;
import com.movie.mall.manager.api.request.GetScheduleListRequest;
import com.movie.mall.manager.api.response.Cinema;
import com.movie.mall.manager.api.response.Film;
import com.movie.mall.manager.api.response.GetScheduleListResponse;
import com.movie.mall.manager.api.response.ScheduleFilm;
import com.wechat.pay.utils.SignUtils;
import com.wechat.pay.utils.WechatCommonUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The api on port 18081 against MariaDB and Redis, with the cinema platform and WeChat stand-ins
 * started in this JVM. Seeds what 004_job would sync for city 110100 / cinema 1001 (once).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {"server.port=18081",
        "cinema.callback.url=http://127.0.0.1:18081/api/ticket/callback"})
public abstract class ApiTestBase {

    static final int CITY = 110100;
    static final int CINEMA = 1001;
    /** tomorrow's shows of cinema 1001: hall 0 one price (35.00), hall 1 area prices (普通区 42.00, VIP区 58.00) */
    static final String DAY = LocalDate.now().plusDays(1).toString();
    // A show id is the cinema, DAY without its dashes, the hall number and a trailing 0; STD_SHOW
    // is hall 0, AREA_SHOW hall 1.
    static final String STD_SHOW = CINEMA + "-" + DAY.replace("-", "") + "-0-0";
    static final String AREA_SHOW = CINEMA + "-" + DAY.replace("-", "") + "-1-0";
    // Every show-plus-seat pair given out by seats() in this JVM. add() returning false is what
    // skips a seat an earlier call already took.
    private static final Set<String> handedOut = new HashSet<>();
    // Read and set under the class lock, so only the first seed() call goes on to insert.
    private static boolean seeded;

    static {
        // Started once with class initialization, so seed() and every test find both servers on
        // 9001 and 9002.
        stubs.CinemaPlatformServer.start(9001);
        stubs.WechatServer.start(9002);
    }

    @Autowired
    TestRestTemplate rest;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    CinemaClient cinemaClient;
    @Value("${tpp.token}")
    String tppToken;
    @Value("${mini.pay.app.key}")
    String payKey;

    @PostConstruct
    void seed() {
        // Spring runs seed() for each test instance it prepares. This check lets only the first
        // call seed and makes every later instance return at once.
        synchronized (ApiTestBase.class) {
            if (seeded) {
                return;
            }
            seeded = true;
        }
        // Every insert goes through insertIfNone, so rows left by an earlier run or by the job
        // stay as they are.
        insertIfNone("area_code", "area_id = ?", new Object[]{CITY}, "area_id, area_name, pin_yin, area_level, parent_area_id", CITY, "北京", "beijing", 2, 0);
        // Hot and upcoming lists together. A film in both is inserted once, because insertIfNone
        // keys on film_id and city.
        List<Film> films = new ArrayList<>(cinemaClient.getHotListByCityId(CITY).getData().getList());
        films.addAll(cinemaClient.getSoonListByCityId(CITY).getData().getList());
        for (Film f : films) {
            insertIfNone("film_info", "film_id = ? AND city_id = ?", new Object[]{f.getFilmId(), CITY},
                    "film_id, city_id, name, grade, duration, publish_date, director, film_cast, version_types, film_types, pic, show_status",
                    f.getFilmId(), CITY, f.getName(), f.getGrade(), f.getDuration(), f.getPublishDate(), f.getDirector(), f.getCast(),
                    f.getVersionTypes(), f.getFilmTypes(), f.getPic(), f.getShowStatus());
        }
        // get() throws if the platform lists no cinema 1001 for the city, which fails setup for
        // every test.
        Cinema c = cinemaClient.getCinemaListByCityId(CITY).getData().getList().stream().filter(x -> x.getCinemaId() == CINEMA).findFirst().get();
        insertIfNone("cinema_info", "cinema_id = ?", new Object[]{CINEMA}, "cinema_id, city_id, cinema_name, address, region_name, latitude, longitude",
                CINEMA, CITY, c.getCinemaName(), c.getAddress(), c.getRegionName(), c.getLatitude(), c.getLongitude());
        GetScheduleListRequest req = new GetScheduleListRequest();
        req.setCinemaId(CINEMA);
        GetScheduleListResponse schedule = cinemaClient.getScheduleListByCinemaId(req).getData();
        // The cinema's up and down rates are taken from the schedule response's discount rule.
        insertIfNone("cinema_discount", "cinema_id = ?", new Object[]{CINEMA}, "cinema_id, up_discount_rate, down_discount_rate",
                CINEMA, schedule.getDiscountRule().getUpDiscountRate(), schedule.getDiscountRule().getDownDiscountRate());
        for (ScheduleFilm s : schedule.getList()) {
            // One film_schedule row per show id the platform returns, copied field by field, net
            // price included.
            insertIfNone("film_schedule", "show_id = ?", new Object[]{s.getShowId()},
                    "show_id, cinema_id, film_id, film_name, hall_name, show_time, stop_sell_time, duration, net_price, show_version_type, schedule_area",
                    s.getShowId(), s.getCinemaId(), s.getFilmId(), s.getFilmName(), s.getHallName(), s.getShowTime(), s.getStopSellTime(),
                    s.getDuration(), s.getNetPrice(), s.getShowVersionType(), s.getScheduleArea());
        }
    }

    private void insertIfNone(String table, String where, Object[] key, String columns, Object... values) {
        // Counts non-deleted rows matching where with the key values, and inserts only when there
        // are none. table and where are joined into the SQL as text.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE deleted = 0 AND " + where, Integer.class, key) == 0) {
            // One placeholder per value: 5 values give ?,?,?,?,?. Zero values would make
            // repeat(-1) throw.
            jdbc.update("INSERT INTO " + table + " (" + columns + ") VALUES (" + "?,".repeat(values.length - 1) + "?)", values);
        }
    }

    JSONObject post(String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The token header is set only when given; login and the ticket callback pass none.
        if (token != null) {
            headers.set("token", token);
        }
        // A String body is sent as it is (tests pass "{}" this way); any other body is serialized
        // by fastjson.
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(json, headers), String.class));
    }

    JSONObject ok(String path, Object body, String token) {
        JSONObject r = post(path, body, token);
        // Asserts the api's success flag, with the whole response as the failure message, and
        // returns it so callers can read data.
        assertTrue(r.getBooleanValue("success"), r.toJSONString());
        return r;
    }

    static void fails(JSONObject r, String msg) {
        // Checks only msg, so a test must name the exact message the api refuses with.
        assertEquals(msg, r.getString("msg"), r.toJSONString());
    }

    String login(String code) {
        return ok("/api/wechat/mini/login", Map.of("code", code), null).getJSONObject("data").getString("token");
    }

    String newUser() {
        // nanoTime gives each call a different code, so each call logs in as a distinct user.
        return login("t" + System.nanoTime());
    }

    String userCode(String token) {
        return ok("/api/user/get", "{}", token).getJSONObject("data").getString("userCode");
    }

    long filmScheduleId(String showId) {
        // Lowest non-deleted id for the show id; it is the filmScheduleId the seat map is asked
        // for.
        return jdbc.queryForObject("SELECT id FROM film_schedule WHERE deleted = 0 AND show_id = ? ORDER BY id LIMIT 1", Long.class, showId);
    }

    /** n seats for sale from the seat map, each handed out once per run, priced in yuan as the map shows. */
    List<Map<String, Object>> seats(String token, String showId, int n) {
        return seats(token, showId, n, null);
    }

    List<Map<String, Object>> seats(String token, String showId, int n, String area) {
        JSONObject map = ok("/api/film/seat/list", Map.of("filmScheduleId", filmScheduleId(showId)), token).getJSONObject("data");
        Map<String, Integer> areaPrice = new LinkedHashMap<>();
        // Area name mapped to its price in fen, taken from the map's priceList.
        map.getJSONArray("priceList").forEach(p -> areaPrice.put(((JSONObject) p).getString("area"), ((JSONObject) p).getInteger("netPrice")));
        // Fallback price, in fen, for seats whose area has no priceList entry; it is read from the
        // schedule row.
        int showPrice = jdbc.queryForObject("SELECT net_price FROM film_schedule WHERE id = ?", Integer.class, filmScheduleId(showId));
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Object row : map.getJSONArray("seats")) {
            for (Object o : (JSONArray) row) {
                JSONObject s = (JSONObject) o;
                // Grid cells may be null. The conditions run left to right, so add() runs last: it
                // records only seats really picked, and nothing more once n are taken.
                if (picked.size() < n && s != null && "Y".equals(s.getString("status")) && (area == null || area.equals(s.getString("area")))
                        && handedOut.add(showId + s.getString("seatNo"))) {
                    // Fen to yuan at scale 2: 4200 becomes 42.00, the netPrice that order checks
                    // compare.
                    int fen = areaPrice.getOrDefault(s.getString("area"), showPrice);
                    // Copied out of Map.of so tests can change area or netPrice. Map.of rejects
                    // nulls, so each picked seat must carry seatNo, area and seatId.
                    picked.add(new LinkedHashMap<>(Map.of("seatNo", s.getString("seatNo"), "area", s.getString("area"),
                            "seatId", s.getString("seatId"), "netPrice", BigDecimal.valueOf(fen, 2), "loveSeat", 0)));
                }
            }
        }
        // Shorter than n when fewer matching seats are still free.
        return picked;
    }

    Map<String, Object> orderCond(String showId, List<Map<String, Object>> seats, Long couponId) {
        // Fixed receiver mobile and acceptChangeSeat 1. couponId is put separately because Map.of
        // cannot hold a null.
        Map<String, Object> cond = new LinkedHashMap<>(Map.of("showId", showId, "seatList", seats, "receiverMobile", "13800000000", "acceptChangeSeat", 1));
        if (couponId != null) {
            cond.put("couponId", couponId);
        }
        return cond;
    }

    String submit(String token, String showId, int seatCount) {
        // Orders seatCount unused seats with no coupon and returns the new orderNo.
        return ok("/api/order/submit", orderCond(showId, seats(token, showId, seatCount), null), token).getJSONObject("data").getString("orderNo");
    }

    long coupon(String userCode, String up, String down, int status, int startDays, int endDays) {
        // Start and end are days from the database clock: -1 and 7 give a coupon that began a day
        // ago and ends in a week.
        jdbc.update("INSERT INTO user_coupon (user_code, coupon_name, up_discount_rate, down_discount_rate, status, start_time, end_time) "
                + "VALUES (?, '测试券', ?, ?, ?, NOW() + INTERVAL ? DAY, NOW() + INTERVAL ? DAY)", userCode, up, down, status, startDays, endDays);
        // The user's highest coupon id, taken as the row just inserted.
        return jdbc.queryForObject("SELECT MAX(id) FROM user_coupon WHERE user_code = ?", Long.class, userCode);
    }

    Map<String, Object> order(String orderNo) {
        return jdbc.queryForMap("SELECT * FROM order_info WHERE order_no = ?", orderNo);
    }

    int status(String orderNo) {
        return ((Number) order(orderNo).get("order_status")).intValue();
    }

    void setStatus(String orderNo, int status) {
        // Writes the status straight to the table, so a state test can start from a chosen status.
        jdbc.update("UPDATE order_info SET order_status = ? WHERE order_no = ?", status, orderNo);
    }

    /** WeChat's pay notice for the order, signed with the pay key as WeChat signs it. */
    String payNotice(String orderNo, String openId) {
        // transaction_id and nonce_str are built from the order number; total_fee is always 1.
        Map<String, String> m = new LinkedHashMap<>(Map.of("return_code", "SUCCESS", "result_code", "SUCCESS", "out_trade_no", orderNo,
                "transaction_id", "4200" + orderNo, "total_fee", "1", "openid", openId, "nonce_str", "n" + orderNo));
        // The sign covers the map as built, before the sign entry itself is added.
        m.put("sign", SignUtils.getSign(m, payKey));
        return postText("/api/wechat/pay/notify", WechatCommonUtils.mapToXml(m));
    }

    /** WeChat's refund notice: req_info is AES-256-ECB with the MD5 hex of the pay key, Base64. */
    String refundNotice(String refundOrderNo, String status) throws Exception {
        String info = "<root><out_refund_no>" + refundOrderNo + "</out_refund_no><refund_id>5030" + refundOrderNo
                + "</refund_id><refund_status>" + status + "</refund_status></root>";
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // An MD5 hex string is 32 ASCII characters, which gives the 32-byte AES-256 key.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SignUtils.md5Hex(payKey).getBytes(StandardCharsets.UTF_8), "AES"));
        String reqInfo = Base64.getEncoder().encodeToString(aes.doFinal(info.getBytes(StandardCharsets.UTF_8)));
        return postText("/api/wechat/refund/notify", WechatCommonUtils.mapToXml(Map.of("return_code", "SUCCESS", "req_info", reqInfo)));
    }

    /** A ticket event as the cinema platform posts it, signed with the channel token (or not). */
    JSONObject event(String eventName, String orderNo, boolean signed) {
        JSONObject e = new JSONObject(new LinkedHashMap<>(Map.of("appKey", "movie-mall", "eventName", eventName, "thirdOrderId", orderNo,
                "timestamp", System.currentTimeMillis(), "ticketCode", "[\"7700112233\"]")));
        // The sign is computed over the fields before sign is added; an unsigned event carries the
        // literal bad.
        e.put("sign", signed ? CinemaClient.sign(e, tppToken) : "bad");
        // Posted without a user token, as the platform's callback would be.
        return post("/api/ticket/callback", e, null);
    }

    String postText(String path, String xml) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_XML);
        // Returns the raw reply, which tests search as text or parse as JSON.
        return rest.postForObject(path, new HttpEntity<>(xml, headers), String.class);
    }

    void waitStatus(String orderNo, int expected) throws InterruptedException {
        // Polls every 100 ms for up to 100 tries, about 10 s, then asserts, so a timeout reports
        // the last status.
        for (int i = 0; i < 100 && status(orderNo) != expected; i++) {
            Thread.sleep(100);
        }
        assertEquals(expected, status(orderNo));
    }
}
