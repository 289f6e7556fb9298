/*
 * Drives the running order api over HTTP to check its pricing and order-state rules. These cover
 * coupon validity and how a coupon's rates meet the cinema's rate, per-area seat prices and their
 * checks, single handling of a pay notice, the pay time limit, and which ticket events move an
 * order from which status. Each test makes its own user and takes seats no other test was handed.
 * Results are read from the responses and straight from order_info and order_refund.
 */
package com.movie.mall.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/** The rules the order jobs rest on: coupons, area prices, pay-notice duplicates, ticket events. */
class ApiRulesTest extends ApiTestBase {

    /**
     * Used only to clear the pay-success key so that a repeated notice gets past it.
     */
    @Autowired
    StringRedisTemplate redis;

    /**
     * Prices the order through the api and returns totalPayAmount. Callers compare with compareTo,
     * so 35.70 and 35.7 count as equal.
     */
    private BigDecimal pay(Map<String, Object> cond, String token) {
        return ok("/api/order/calculate", cond, token).getJSONObject("data").getBigDecimal("totalPayAmount");
    }

    @Test
    void couponChecksAndRateBounds() {
        String token = newUser();
        String user = userCode(token);
        // One 普通区 seat at 42.00, reused by every calculate call below; only couponId changes
        // between calls.
        Map<String, Object> cond = orderCond(AREA_SHOW, seats(token, AREA_SHOW, 1, "普通区"), null);
        // Each row changes one thing from a valid coupon (own user, status 0, started a day ago,
        // ends in seven days). The changes are another user's code, status 1, a start one day
        // ahead, or an end one day past; the last column is the expected msg.
        Object[][] refused = {{newUserCode(), 0, -1, 7, "折扣券参数非法"}, {user, 1, -1, 7, "折扣券已使用"},
                {user, 0, 1, 7, "折扣券未生效"}, {user, 0, -9, -1, "折扣券已过期"}};
        for (Object[] c : refused) {
            // put replaces the previous couponId, so each call carries only that row's coupon.
            cond.put("couponId", coupon((String) c[0], "0.9", "0.7", (int) c[1], (int) c[2], (int) c[3]));
            fails(post("/api/order/calculate", cond, token), (String) c[4]);
        }
        // 42.00 is at or above 39.00, so the cinema allows 0.80; the coupon's floor and ceiling bound it
        cond.put("couponId", coupon(user, "0.95", "0.85", 0, -1, 7));
        // 35.70 is 42.00 x 0.85: the coupon's down rate of 0.85 is used in place of the cinema's
        // 0.80.
        assertEquals(0, new BigDecimal("35.70").compareTo(pay(cond, token)));
        long couponId = coupon(user, "0.75", "0.6", 0, -1, 7);
        cond.put("couponId", couponId);
        // 33.60 is 42.00 x 0.80: with a down rate of 0.6, the cinema's 0.80 stands.
        assertEquals(0, new BigDecimal("33.60").compareTo(pay(cond, token)));
        // 35.00 is under the threshold: the cinema's 0.90
        Map<String, Object> std = orderCond(STD_SHOW, seats(token, STD_SHOW, 1), couponId);
        // The same coupon on the one-price hall gives 35.00 x 0.90 = 31.50.
        assertEquals(0, new BigDecimal("31.50").compareTo(pay(std, token)));
    }

    /**
     * The code of a user other than the test's own, for the wrong-owner coupon row.
     */
    private String newUserCode() {
        return userCode(newUser());
    }

    @Test
    void areaPricing() {
        String token = newUser();
        List<Map<String, Object>> seats = new ArrayList<>(seats(token, AREA_SHOW, 1, "普通区"));
        seats.addAll(seats(token, AREA_SHOW, 1, "VIP区"));
        // One seat of each area and no coupon: 42.00 + 58.00 = 100.
        assertEquals(0, new BigDecimal("100").compareTo(pay(orderCond(AREA_SHOW, seats, null), token)));
        // Two one-price seats: 2 x 35.00 = 70.
        assertEquals(0, new BigDecimal("70").compareTo(pay(orderCond(STD_SHOW, seats(token, STD_SHOW, 2), null), token)));
        // The 普通区 seat's map is changed in place to send three bad variants, each alone in the
        // seat list.
        Map<String, Object> seat = seats.get(0);
        seat.put("area", "VIP区");
        seat.put("netPrice", new BigDecimal("58.00"));
        // VIP区 exists in the show but is not this seat's area, so the message is prefixed with the
        // seat number.
        fails(post("/api/order/calculate", orderCond(AREA_SHOW, List.of(seat), null), token), seat.get("seatNo") + "座位区域参数错误");
        seat.put("area", "包厢");
        // An area the show has no price for.
        fails(post("/api/order/calculate", orderCond(AREA_SHOW, List.of(seat), null), token), "座位区域参数非法");
        seat.put("area", "普通区");
        seat.put("netPrice", new BigDecimal("40.00"));
        // The right area, but 40.00 differs from the 42.00 the seat map shows.
        fails(post("/api/order/calculate", orderCond(AREA_SHOW, List.of(seat), null), token), "市场价发生变化请刷新页面重新下单");
        // with a coupon the seat map shows the cinema's rate on each area price
        coupon(userCode(token), "0.9", "0.7", 0, -1, 7);
        JSONObject map = ok("/api/film/seat/list", Map.of("filmScheduleId", filmScheduleId(AREA_SHOW)), token).getJSONObject("data");
        // discountPrice is in fen: 3360 is 4200 x 0.80, the cinema's rate left in place by the
        // coupon's 0.7 down rate.
        assertEquals(3360, map.getJSONArray("priceList").getJSONObject(0).getIntValue("discountPrice"));
    }

    @Test
    void payNoticeTicketsOnce() {
        String token = newUser();
        String orderNo = submit(token, STD_SHOW, 1);
        // A notice with a wrong sign is answered with FAIL in the reply text.
        assertTrue(postText("/api/wechat/pay/notify", "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><out_trade_no>"
                + orderNo + "</out_trade_no><sign>BAD</sign></xml>").contains("FAIL"));
        // A correctly signed notice for an order number that does not exist.
        fails(JSON.parseObject(payNotice("1", "o")), "订单不存在！");
        assertTrue(payNotice(orderNo, "o").contains("SUCCESS"));
        // Kept to show that the repeated notices below leave the platform order untouched.
        Object platformOrderNo = order(orderNo).get("platform_order_no");
        // An immediate repeat is stopped while the pay-success key for this order exists.
        fails(JSON.parseObject(payNotice(orderNo, "o")), "请勿频繁操作！");
        // Removing that key lets the next repeat reach the order's own status check.
        redis.delete("TICKET:WECHAT:PAY:SUCCESS:" + orderNo);
        fails(JSON.parseObject(payNotice(orderNo, "o")), "状态为已支付不需要重复通知");
        assertEquals(platformOrderNo, order(orderNo).get("platform_order_no"));
    }

    @Test
    void payWindowIsTenMinutes() {
        String token = newUser();
        String orderNo = submit(token, STD_SHOW, 1);
        // Backdated to 9 minutes, paying still works; at 11 minutes it is refused, so the limit
        // lies between.
        jdbc.update("UPDATE order_info SET place_time = NOW() - INTERVAL 9 MINUTE WHERE order_no = ?", orderNo);
        ok("/api/order/pay", Map.of("orderNo", orderNo), token);
        jdbc.update("UPDATE order_info SET place_time = NOW() - INTERVAL 11 MINUTE WHERE order_no = ?", orderNo);
        fails(post("/api/order/pay", Map.of("orderNo", orderNo), token), "订单已过期禁止支付");
    }

    @Test
    void ticketEventsMoveOnlyFromTheirStatus() {
        String token = newUser();
        String orderNo = submit(token, STD_SHOW, 1);
        // From status 0, where submit leaves the order, these two signed events and one unsigned
        // event all leave the status unchanged.
        event("WAIT_TICKET", orderNo, true);
        event("ORDER_FINISH", orderNo, true);
        event("TICKET_SUCCESS", orderNo, false);
        assertEquals(0, status(orderNo));
        // Signed, but with an event name the callback does not know.
        fails(event("TICKET_DONE", orderNo, true), "未知的事件类型");
        fails(event("WAIT_TICKET", "1", true), "订单不存在");
        // Starting from status 1, the signed events move the order 1 -> 6 -> 2 -> 4.
        setStatus(orderNo, 1);
        event("WAIT_TICKET", orderNo, true);
        assertEquals(6, status(orderNo));
        event("TICKET_SYNC", orderNo, true);
        assertEquals(2, status(orderNo));
        // TICKET_SYNC stores the event's ticketCode, a JSON array whose code starts with 77.
        assertTrue(((String) order(orderNo).get("ticket_code")).startsWith("[\"77"));
        event("ORDER_FINISH", orderNo, true);
        assertEquals(4, status(orderNo));
    }

    @Test
    void orderCloseRefundsOnceAndRecordsFailure() {
        String token = newUser();
        String orderNo = submit(token, STD_SHOW, 1);
        // never sent to WeChat Pay, so WeChat refuses the refund and this order's refund row says so
        event("ORDER_CLOSE", orderNo, true);
        // The second close must not add a second refund row.
        event("ORDER_CLOSE", orderNo, true);
        List<Map<String, Object>> refunds = jdbc.queryForList("SELECT * FROM order_refund WHERE order_no = ?", orderNo);
        assertEquals(1, refunds.size());
        // Status 3 and a non-null remark are what the refused refund leaves on the row.
        assertEquals(3, refunds.get(0).get("refund_status"));
        assertTrue(refunds.get(0).get("refund_remark") != null, refunds.toString());
    }
}
