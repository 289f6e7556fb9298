/*
 * Exercises each mini-program endpoint over HTTP, relying on ApiTestBase for the client, the jdbc
 * helper, shared ids such as CITY, CINEMA, AREA_SHOW and STD_SHOW, and helpers like ok, fails,
 * newUser and coupon. Most tests start from a token of their own, then check both the JSON answer
 * and, through jdbc, the rows it left behind. Rows inserted directly use values derived from
 * nanoTime so repeated runs do not collide.
 */
package com.movie.mall.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.movie.mall.common.config.MallCompConfig;
import com.movie.mall.common.jwt.TokenUtil;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** One test per job of the mini-program API, each through HTTP. */
class ApiJobsTest extends ApiTestBase {

    @Test
    void okAnswers() {
        assertEquals("api success", rest.getForObject("/ok", String.class));
    }

    @Test
    void loginCreatesUserAndPhoneIsSaved() {
        String code = "t" + System.nanoTime();
        // An empty body lacks code and is refused with 参数错误！.
        fails(post("/api/wechat/mini/login", "{}", null), "参数错误！");
        String token = login(code);
        // Exactly one user row has open id oid- plus the code, so the first login created the
        // user.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM user_info WHERE open_id = ?", Integer.class, "oid-" + code));
        // Binding a phone without a token is refused.
        fails(post("/api/wechat/mini/auth/phone", Map.of("phoneNumberCode", "12345678"), null), "当前用户无权限访问");
        String mobile = ok("/api/wechat/mini/auth/phone", Map.of("phoneNumberCode", "12345678"), token).getJSONObject("data").getString("mobile");
        assertEquals(mobile, ok("/api/user/get", "{}", token).getJSONObject("data").getString("mobile"));
        // Logging in again with the same code returns the saved mobile, so the second login finds
        // the existing user.
        assertEquals(mobile, ok("/api/wechat/mini/login", Map.of("code", code), null).getJSONObject("data").getString("mobile"));
        // a client still sending its expired token logs in again as a visitor
        long lifetime = MallCompConfig.getJwtExpireSeconds();
        // The lifetime is read statically but set through an instance; -1 makes the next token
        // already expired, and restoring it right after keeps later tokens valid.
        new MallCompConfig().setJwtExpireSeconds(-1);
        String expired = TokenUtil.createToken(Map.of("userCode", userCode(token)));
        new MallCompConfig().setJwtExpireSeconds(lifetime);
        // Login still succeeds with the expired token in the header.
        ok("/api/wechat/mini/login", Map.of("code", code), expired);
    }

    @Test
    void citiesAndBanners() {
        String token = newUser();
        // Exactly ten popular cities; pageSize 100 makes sure CITY falls within the choice page.
        assertEquals(10, ok("/api/area/popular", "{}", token).getJSONArray("data").size());
        assertTrue(ok("/api/area/choice", Map.of("pageSize", 100), token).getJSONArray("data").stream()
                .anyMatch(a -> ((JSONObject) a).getIntValue("areaId") == CITY));
        // A per-run banner code: nanoTime ending in 12345 gives 13345, so only the two banners
        // inserted here carry it.
        int code = (int) (System.nanoTime() % 100000) + 1000;
        // One banner is valid from yesterday to tomorrow and one ended yesterday; only now.png
        // comes back.
        jdbc.update("INSERT INTO banner (banner_code, img_url, status, sort_no, begin_date, end_date) VALUES "
                + "(?, 'now.png', 1, 1, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY), (?, 'old.png', 1, 1, NOW() - INTERVAL 9 DAY, NOW() - INTERVAL 1 DAY)", code, code);
        JSONArray banners = ok("/api/banner/get", Map.of("bannerCode", code), token).getJSONArray("data");
        assertEquals(1, banners.size());
        assertEquals("now.png", banners.getJSONObject(0).getString("imgUrl"));
        // A body without bannerCode answers 参数错误.
        fails(post("/api/banner/get", "{}", token), "参数错误");
    }

    @Test
    void couponsByStatus() {
        String token = newUser();
        String user = userCode(token);
        // Three coupons differing in the status argument or in the last two arguments; count
        // reports 1, each status from 0 to 2 lists exactly one, and an empty filter lists all
        // three.
        coupon(user, "0.9", "0.7", 0, -1, 7);
        coupon(user, "0.9", "0.7", 0, -9, -1);
        coupon(user, "0.9", "0.7", 1, -1, 7);
        assertEquals(1, ok("/api/coupon/count/get", "{}", token).getIntValue("data"));
        for (int status = 0; status <= 2; status++) {
            assertEquals(1, ok("/api/coupon/list/get", Map.of("status", status), token).getJSONArray("data").size());
        }
        assertEquals(3, ok("/api/coupon/list/get", "{}", token).getJSONArray("data").size());
    }

    @Test
    void filmsOfCityAndHomeCountLeavesOutDeleted() {
        String token = newUser();
        JSONArray hot = ok("/api/film/page", Map.of("cityId", CITY, "showStatus", 1), token).getJSONArray("data");
        // At least four showing films, and the first carries a discount field.
        assertTrue(hot.size() >= 4);
        assertNotNull(hot.getJSONObject(0).get("discount"));
        assertEquals(1, ok("/api/film/home/page", Map.of("cityId", CITY, "showStatus", 2, "pageSize", 1), token).getJSONArray("data").size());
        // Without showStatus the home page is refused with 影片参数错误.
        fails(post("/api/film/home/page", Map.of("cityId", CITY), token), "影片参数错误");
        int before = ok("/api/film/home/count", Map.of("cityId", CITY), token).getJSONObject("data").getIntValue("hotFilmCount");
        // A film marked deleted 1 in the same city must leave the hot film count unchanged.
        jdbc.update("INSERT INTO film_info (film_id, city_id, name, show_status, deleted) VALUES (99999, ?, '已下架', 1, 1)", CITY);
        JSONObject count = ok("/api/film/home/count", Map.of("cityId", CITY), token).getJSONObject("data");
        assertEquals(before, count.getIntValue("hotFilmCount"));
        // The failure message shows the whole count answer.
        assertTrue(before >= 4 && count.getIntValue("comingFilmCount") >= 2, count.toJSONString());
    }

    @Test
    void dateListAndNearbyCinemasOfFilm() {
        String token = newUser();
        // The date list has four entries.
        assertEquals(4, ok("/api/film/date/list", "{}", token).getJSONArray("data").size());
        Map<String, Object> cond = Map.of("cityId", CITY, "filmId", 10002, "longitude", 116.45, "latitude", 39.93, "showDay", DAY);
        JSONObject near = ok("/api/film/nearby/cinema/get", cond, token).getJSONObject("data");
        // The nearest cinema is CINEMA, with net price 3500 and a distance under 1.
        JSONObject cinema = near.getJSONArray("cinemaList").getJSONObject(0);
        assertEquals(String.valueOf(CINEMA), cinema.getString("cinemaId"));
        assertEquals(3500, cinema.getIntValue("netPrice"));
        assertTrue(cinema.getBigDecimal("distance").compareTo(BigDecimal.ONE) < 0, cinema.toJSONString());
        // a coming film has no shows, so no cinema plays it
        Map<String, Object> coming = Map.of("cityId", CITY, "filmId", 10005, "longitude", 116.45, "latitude", 39.93, "showDay", DAY);
        // Film 10005 lists no cinemas on that day.
        assertEquals(0, ok("/api/film/nearby/cinema/get", coming, token).getJSONObject("data").getJSONArray("cinemaList").size());
        // Without longitude the request fails with 经度为空!.
        fails(post("/api/film/nearby/cinema/get", Map.of("cityId", CITY, "latitude", 39.93), token), "经度为空!");
    }

    @Test
    void showsOfFilmCarryTheirIds() {
        String token = newUser();
        // The film is taken from the schedule row of AREA_SHOW, so the schedule list for it
        // includes that show.
        int filmId = jdbc.queryForObject("SELECT film_id FROM film_schedule WHERE show_id = ?", Integer.class, AREA_SHOW);
        JSONArray shows = ok("/api/film/cinema/schedule/get", Map.of("cityId", CITY, "filmId", filmId, "cinemaId", CINEMA, "showDay", DAY), token)
                .getJSONObject("data").getJSONArray("scheduleList");
        // The show is found by showId; its filmScheduleId must equal filmScheduleId(AREA_SHOW) and
        // it starts at 10:00.
        JSONObject show = shows.stream().map(s -> (JSONObject) s).filter(s -> AREA_SHOW.equals(s.getString("showId"))).findFirst().get();
        assertEquals(filmScheduleId(AREA_SHOW), show.getLongValue("filmScheduleId"));
        assertEquals("10:00", show.getString("startTime"));
    }

    @Test
    void seatMapWithAreaPrices() {
        String token = newUser();
        JSONObject map = ok("/api/film/seat/list", Map.of("filmScheduleId", filmScheduleId(AREA_SHOW)), token).getJSONObject("data");
        // Eight seats; the second price entry is the VIP area, whose net and discount prices are
        // both 5800.
        assertEquals(8, map.getJSONArray("seats").size());
        JSONObject vip = map.getJSONArray("priceList").getJSONObject(1);
        assertEquals("VIP区", vip.getString("area"));
        assertEquals(5800, vip.getIntValue("netPrice"));
        assertEquals(5800, vip.getIntValue("discountPrice"));
        // Without filmScheduleId the seat map is refused with 请选择时间!.
        fails(post("/api/film/seat/list", "{}", token), "请选择时间!");
    }

    @Test
    void calculateWithAndWithoutCoupon() {
        String token = newUser();
        Map<String, Object> cond = orderCond(AREA_SHOW, seats(token, AREA_SHOW, 2), null);
        Map<String, Object> noId = new LinkedHashMap<>(seats(token, AREA_SHOW, 1).get(0));
        // A seat copied without its seatId makes calculate answer 参数错误.
        noId.remove("seatId");
        fails(post("/api/order/calculate", orderCond(AREA_SHOW, List.of(noId), null), token), "参数错误");
        JSONObject plain = ok("/api/order/calculate", cond, token).getJSONObject("data");
        BigDecimal total = plain.getBigDecimal("totalPayAmount");
        // With no coupon the coupon amount is zero; signum avoids depending on its scale.
        assertEquals(0, plain.getBigDecimal("couponAmount").signum());
        cond.put("couponId", coupon(userCode(token), "0.9", "0.7", 0, -1, 7));
        JSONObject off = ok("/api/order/calculate", cond, token).getJSONObject("data");
        // cinema 1001 allows 0.80 at or above 39.00, inside the coupon's 0.70-0.90
        assertEquals(0, total.multiply(new BigDecimal("0.8")).compareTo(off.getBigDecimal("totalPayAmount")));
        assertEquals(0, total.multiply(new BigDecimal("0.2")).compareTo(off.getBigDecimal("couponAmount")));
    }

    @Test
    void submitPayAndTicket() throws Exception {
        String token = newUser();
        List<Map<String, Object>> seats = seats(token, AREA_SHOW, 2);
        String orderNo = ok("/api/order/submit", orderCond(AREA_SHOW, seats, null), token).getJSONObject("data").getString("orderNo");
        // A new order starts at status 0.
        assertEquals(0, status(orderNo));
        // seat_area joins seatNo|area per seat with commas, in the order the seats were sent.
        assertEquals(seats.get(0).get("seatNo") + "|" + seats.get(0).get("area") + "," + seats.get(1).get("seatNo") + "|" + seats.get(1).get("area"),
                order(orderNo).get("seat_area"));
        fails(post("/api/order/pay", "{}", token), "订单号不能为空！");
        JSONObject pay = ok("/api/order/pay", Map.of("orderNo", orderNo), token).getJSONObject("data");
        // The pay answer has a non-empty prepayId and a 32-character paySign.
        assertTrue(pay.getString("prepayId").length() > 0 && pay.getString("paySign").length() == 32, pay.toJSONString());
        // The payment notice is answered with SUCCESS.
        assertTrue(payNotice(orderNo, "oid-x").contains("SUCCESS"));
        // PAID, then the platform's WAIT_TICKET and TICKET_SUCCESS arrive at /api/ticket/callback
        assertNotNull(order(orderNo).get("platform_order_no"));
        // accept_change_seat is stored as 1.
        assertEquals(1, order(orderNo).get("accept_change_seat"));
        // Waits for status 2 before reading the detail.
        waitStatus(orderNo, 2);
        JSONObject detail = ok("/api/order/detail", Map.of("orderNo", orderNo), token).getJSONObject("data");
        // Two seats yield one ticket code, and the list item below repeats the same codes.
        assertEquals(1, detail.getJSONArray("ticketCodeList").size());
        assertEquals(2, detail.getJSONArray("seatList").size());
        assertNotNull(detail.get("payTime"));
        JSONObject item = ok("/api/order/list", Map.of("orderStatus", 2), token).getJSONArray("data").getJSONObject(0);
        assertEquals(detail.getJSONArray("ticketCodeList"), item.getJSONArray("ticketCodeList"));
        // The count reports one ticket for this user.
        assertEquals(1, ok("/api/order/count", "{}", token).getJSONObject("data").getIntValue("ticketCount"));
        // An order number that does not exist answers 订单不存在.
        fails(post("/api/order/detail", Map.of("orderNo", "1"), token), "订单不存在");
    }

    @Test
    void cancelUnpaidOrder() {
        String token = newUser();
        // One seat of STD_SHOW, left unpaid.
        String orderNo = submit(token, STD_SHOW, 1);
        fails(post("/api/order/cancel", "{}", token), "订单号不能为空！");
        ok("/api/order/cancel", Map.of("orderNo", orderNo), token);
        // Cancelling sets status 5, and the count then reports one closed order.
        assertEquals(5, status(orderNo));
        assertEquals(1, ok("/api/order/count", "{}", token).getJSONObject("data").getIntValue("closedCount"));
    }

    @Test
    void orderCloseRefundsAndRefundNoticeSucceeds() throws Exception {
        String token = newUser();
        String orderNo = submit(token, STD_SHOW, 1);
        ok("/api/order/pay", Map.of("orderNo", orderNo), token);
        // Forces status 2 before the ORDER_CLOSE event, which moves the order to 5 and writes a
        // refund row.
        setStatus(orderNo, 2);
        assertTrue(event("ORDER_CLOSE", orderNo, true).getBooleanValue("success"));
        assertEquals(5, status(orderNo));
        Map<String, Object> refund = jdbc.queryForMap("SELECT * FROM order_refund WHERE order_no = ?", orderNo);
        // The refund row starts at refund_status 1 with a third-party refund id.
        assertEquals(1, refund.get("refund_status"));
        assertNotNull(refund.get("third_refund_id"));
        // An unknown refund number is answered with 退款订单不存在; the real one gets SUCCESS and moves
        // refund_status to 2.
        assertTrue(refundNotice("nope", "SUCCESS").contains("退款订单不存在"));
        assertTrue(refundNotice((String) refund.get("refund_order_no"), "SUCCESS").contains("SUCCESS"));
        assertEquals(2, jdbc.queryForObject("SELECT refund_status FROM order_refund WHERE order_no = ?", Integer.class, orderNo));
    }
}
