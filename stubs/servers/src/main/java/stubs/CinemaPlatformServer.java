package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the cinema ticket platform (the supplier behind 005_manager's CinemaClient).
 * Serves cities, districts, cinemas, films, shows and seat maps from cinema-data.json, with shows
 * laid out from today for "showDays" days; refuses requests whose appKey or sign is wrong (same
 * MD5 scheme as CinemaClient.sign); checks prices; sells seats on an order and then posts signed
 * events to the order's notifyUrl: WAIT_TICKET, then TICKET_SUCCESS with a ticket code (or, for
 * a quick order with testType 500, ORDER_CLOSE). Channel: -Dcinema.appKey / -Dcinema.token.
 */
public class CinemaPlatformServer {

    private static final String APP_KEY = System.getProperty("cinema.appKey", "movie-mall");
    private static final String TOKEN = System.getProperty("cinema.token", "local-tpp-token");
    private static final JSONObject DATA = JSON.parseObject(readData());
    /** showId -> seat numbers sold through orders */
    private static final Map<String, Set<String>> SOLD = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_SEQ = new AtomicLong(System.currentTimeMillis() / 1000);
    private static final ScheduledExecutorService NOTIFIER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cinema-notify");
        t.setDaemon(true);
        return t;
    });
    private static HttpServer server;

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cinema stand-in cannot bind port " + port, e);
        }
        server.createContext("/", CinemaPlatformServer::handle);
        server.start();
        System.out.println("cinema platform stand-in on http://127.0.0.1:" + port + " appKey=" + APP_KEY);
    }

    private static String readData() {
        try (InputStream in = CinemaPlatformServer.class.getResourceAsStream("/cinema-data.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String answer;
        try {
            if (path.startsWith("/poster/")) {
                send(ex, "image/svg+xml", "<svg xmlns='http://www.w3.org/2000/svg' width='270' height='380'>"
                        + "<rect width='100%' height='100%' fill='#234'/><text x='20' y='190' fill='#fff' font-size='28'>"
                        + path.substring(8).replace(".svg", "") + "</text></svg>");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject req = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
            answer = JSON.toJSONString(route(path, req));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = JSON.toJSONString(fail(40011, "数据错误: " + e.getMessage(), null));
        }
        send(ex, "application/json;charset=UTF-8", answer);
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject route(String path, JSONObject req) {
        if (isBlank(req.getString("appKey"))) {
            return fail(40003, "appKey为空", null);
        }
        if (!APP_KEY.equals(req.getString("appKey"))) {
            return fail(40004, "appKey无效", null);
        }
        if (!sign(req, TOKEN).equals(req.getString("sign"))) {
            return fail(40006, "签名错误", null);
        }
        switch (path) {
            case "/api/city/list":
                return ok(list(DATA.getJSONArray("cities").stream().map(c -> pick((JSONObject) c, "cityId", "regionName", "pinYin"))));
            case "/api/district/list":
                return ok(list(DATA.getJSONArray("cities").stream().map(c -> (JSONObject) c)
                        .filter(c -> c.getInteger("cityId").equals(req.getInteger("cityId")))
                        .flatMap(c -> c.getJSONArray("districts").stream())));
            case "/api/cinema/list":
                return ok(list(cinemas().stream().filter(c -> c.getInteger("cityId").equals(req.getInteger("cityId")))
                        .map(c -> pick(c, "cinemaId", "cityId", "cinemaName", "address", "regionName", "latitude", "longitude"))));
            case "/api/film/hot/list":
                return ok(list(films(1).stream()));
            case "/api/film/soon/list":
                return ok(list(films(2).stream()));
            case "/api/schedule/list":
                return schedule(req.getInteger("cinemaId"));
            case "/api/seat/list":
                return seatList(req.getString("showId"));
            case "/api/order/verify/price":
                return verifyPrice(req);
            case "/api/order/create":
            case "/api/order/soon/create":
                return createOrder(req, path.contains("soon"));
            default:
                return fail(40012, "数据不存在: " + path, null);
        }
    }

    /** MD5 hex of the non-empty fields but sign, sorted by key, as "k=v&...&token=TOKEN". */
    static String sign(Map<String, Object> params, String token) {
        StringBuilder text = new StringBuilder();
        new TreeMap<>(params).forEach((k, v) -> {
            if (!"sign".equals(k) && v != null && !v.toString().isEmpty()) {
                text.append(k).append('=').append(v).append('&');
            }
        });
        text.append("token=").append(token);
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> cinemas() {
        return DATA.getJSONArray("cinemas").toJavaList(JSONObject.class);
    }

    private static List<JSONObject> films(int showStatus) {
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/poster/";
        return DATA.getJSONArray("films").stream().map(f -> (JSONObject) f)
                .filter(f -> f.getIntValue("showStatus") == showStatus).map(f -> {
                    JSONObject film = pick(f, "filmId", "name", "grade", "director", "cast", "versionTypes", "filmTypes", "duration", "showStatus");
                    film.put("publishDate", LocalDate.now().plusDays(f.getIntValue("publishDays")).toString());
                    film.put("pic", base + f.getInteger("filmId") + ".svg");
                    return film;
                }).collect(java.util.stream.Collectors.toList());
    }

    /** Shows of one cinema, showId "cinemaId-yyyyMMdd-hall-slot", films rotating over the hot list. */
    private static Map<String, JSONObject> shows(JSONObject cinema) {
        Map<String, JSONObject> shows = new LinkedHashMap<>();
        List<JSONObject> hot = DATA.getJSONArray("films").stream().map(f -> (JSONObject) f)
                .filter(f -> f.getIntValue("showStatus") == 1).collect(java.util.stream.Collectors.toList());
        JSONArray halls = cinema.getJSONArray("halls");
        JSONArray times = DATA.getJSONArray("showTimes");
        for (int d = 0; d < DATA.getIntValue("showDays"); d++) {
            LocalDate day = LocalDate.now().plusDays(d);
            for (int h = 0; h < halls.size(); h++) {
                JSONObject hall = DATA.getJSONObject("halls").getJSONObject(halls.getString(h));
                for (int s = 0; s < times.size(); s++) {
                    JSONObject film = hot.get((h + s + d) % hot.size());
                    long showTime = day.atTime(LocalTime.parse(times.getString(s))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    JSONObject show = new JSONObject(true);
                    show.put("showId", cinema.getInteger("cinemaId") + "-" + day.toString().replace("-", "") + "-" + h + "-" + s);
                    show.put("cinemaId", cinema.getInteger("cinemaId"));
                    show.put("filmId", film.getInteger("filmId"));
                    show.put("filmName", film.getString("name"));
                    show.put("hallName", hall.getString("hallName"));
                    show.put("showTime", showTime);
                    show.put("stopSellTime", showTime - DATA.getIntValue("stopSellMinutes") * 60000L);
                    show.put("duration", film.getInteger("duration"));
                    show.put("showVersionType", hall.getString("versionType"));
                    StringBuilder area = new StringBuilder();
                    int netPrice = hall.getIntValue("price");
                    if (hall.containsKey("areas")) {
                        netPrice = Integer.MAX_VALUE;
                        for (Object o : hall.getJSONArray("areas")) {
                            JSONObject a = (JSONObject) o;
                            area.append(area.length() == 0 ? "" : ";").append("area:").append(a.getString("area"))
                                    .append(",price:").append(a.getIntValue("price")).append(",fee:").append(DATA.getIntValue("serviceFee"));
                            netPrice = Math.min(netPrice, a.getIntValue("price"));
                        }
                    }
                    show.put("netPrice", netPrice);
                    show.put("scheduleArea", area.toString());
                    shows.put(show.getString("showId"), show);
                }
            }
        }
        return shows;
    }

    private static JSONObject cinemaOf(String showId) {
        String cinemaId = showId == null ? "" : showId.split("-")[0];
        return cinemas().stream().filter(c -> c.getString("cinemaId").equals(cinemaId)).findFirst().orElse(null);
    }

    private static JSONObject findShow(String showId) {
        JSONObject cinema = cinemaOf(showId);
        return cinema == null ? null : shows(cinema).get(showId);
    }

    private static JSONObject hallOf(String showId) {
        JSONObject cinema = cinemaOf(showId);
        return DATA.getJSONObject("halls").getJSONObject(cinema.getJSONArray("halls").getString(Integer.parseInt(showId.split("-")[2])));
    }

    private static JSONObject schedule(Integer cinemaId) {
        JSONObject cinema = cinemas().stream().filter(c -> c.getInteger("cinemaId").equals(cinemaId)).findFirst().orElse(null);
        if (cinema == null) {
            return fail(40012, "影院不存在", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", shows(cinema).values());
        data.put("discountRule", cinema.getJSONObject("discountRule"));
        return ok(data);
    }

    /** Seat map keyed by seat number; status "N" = not for sale (sold here or before), "Y" = for sale. */
    private static Map<String, JSONObject> seats(String showId) {
        JSONObject hall = hallOf(showId);
        Set<String> sold = SOLD.getOrDefault(showId, Set.of());
        Map<String, JSONObject> seats = new LinkedHashMap<>();
        for (int r = 1; r <= hall.getIntValue("rows"); r++) {
            String area = "0";
            for (Object o : hall.getJSONArray("areas") == null ? new JSONArray() : hall.getJSONArray("areas")) {
                JSONObject a = (JSONObject) o;
                if (r >= a.getIntValue("fromRow") && r <= a.getIntValue("toRow")) {
                    area = a.getString("area");
                }
            }
            for (int c = 1; c <= hall.getIntValue("columns"); c++) {
                String seatNo = r + "排" + c + "座";
                boolean taken = sold.contains(seatNo) || Math.floorMod((showId + seatNo).hashCode(), 10) == 0;
                JSONObject seat = new JSONObject(true);
                seat.put("area", area);
                seat.put("columnNo", c);
                seat.put("rowNo", r);
                seat.put("seatId", r + "-" + c);
                seat.put("seatNo", seatNo);
                seat.put("status", taken ? "N" : "Y");
                seat.put("lovestatus", r == hall.getIntValue("loveRow") ? 2 - c % 2 : 0);
                seats.put(seatNo, seat);
            }
        }
        return seats;
    }

    private static JSONObject seatList(String showId) {
        if (findShow(showId) == null) {
            return fail(40012, "场次不存在", null);
        }
        JSONObject seatData = new JSONObject();
        seatData.put("seats", seats(showId).values());
        JSONObject data = new JSONObject();
        data.put("seatData", seatData);
        return ok(data);
    }

    /** Sums the platform's price of each given area (the show's price where the hall has none). */
    private static JSONObject verifyPrice(JSONObject req) {
        String showId = req.getString("showId");
        JSONObject show = findShow(showId);
        if (show == null || isBlank(req.getString("area"))) {
            return fail(40002, "请求参数错误", null);
        }
        String[] areas = req.getString("area").split("\\|");
        Map<String, Integer> prices = new TreeMap<>();
        for (Object o : hallOf(showId).getJSONArray("areas") == null ? new JSONArray() : hallOf(showId).getJSONArray("areas")) {
            prices.put(((JSONObject) o).getString("area"), ((JSONObject) o).getInteger("price"));
        }
        int total = 0;
        for (String area : areas) {
            Integer price = prices.isEmpty() ? show.getInteger("netPrice") : prices.get(area);
            if (price == null) {
                return fail(40002, "区域不存在: " + area, null);
            }
            total += price;
        }
        if (!isBlank(req.getString("seatNo"))) {
            String[] seatNos = req.getString("seatNo").split(",");
            Map<String, JSONObject> seats = seats(showId);
            for (int i = 0; i < seatNos.length; i++) {
                JSONObject seat = seats.get(seatNos[i]);
                if (seat == null || seatNos.length != areas.length || !seat.getString("area").equals(areas[i])) {
                    return fail(40002, "座位与区域不符: " + seatNos[i], null);
                }
            }
        }
        if (!req.containsKey("netPrice") || total != req.getIntValue("netPrice")) {
            return fail(40011, "价格已变动", total);
        }
        return ok(total);
    }

    private static JSONObject createOrder(JSONObject req, boolean soon) {
        String showId = req.getString("showId");
        String notifyUrl = req.getString("notifyUrl");
        if (findShow(showId) == null || isBlank(req.getString("seatNo")) || isBlank(req.getString("thirdOrderId"))) {
            return fail(40002, "请求参数错误", null);
        }
        String[] seatNos = req.getString("seatNo").split("\\|");
        Set<String> sold = SOLD.computeIfAbsent(showId, k -> ConcurrentHashMap.newKeySet());
        synchronized (sold) {
            Map<String, JSONObject> seats = seats(showId);
            for (String seatNo : seatNos) {
                JSONObject seat = seats.get(seatNo);
                if (seat == null || "N".equals(seat.getString("status"))) {
                    return fail(40011, "座位不可售: " + seatNo, null);
                }
            }
            sold.addAll(List.of(seatNos));
        }
        String orderId = "TP" + ORDER_SEQ.incrementAndGet();
        boolean close = soon && Integer.valueOf(500).equals(req.getInteger("testType"));
        String ticketCode = JSON.toJSONString(List.of(String.valueOf(ThreadLocalRandom.current().nextLong(1000000000L, 9999999999L))));
        Integer orderPrice = req.containsKey("orderPrice") ? req.getInteger("orderPrice") : req.getInteger("netPrice");

        JSONObject waiting = event("WAIT_TICKET", req, orderPrice);
        JSONObject last = event(close ? "ORDER_CLOSE" : "TICKET_SUCCESS", req, orderPrice);
        if (close) {
            last.put("closeCause", "出票失败(测试)");
        } else {
            last.put("realSeat", String.join(",", seatNos));
            last.put("ticketCode", ticketCode);
        }
        NOTIFIER.schedule(() -> notify(notifyUrl, waiting), 1, TimeUnit.SECONDS);
        NOTIFIER.schedule(() -> {
            if (close) {
                sold.removeAll(List.of(seatNos));
            }
            notify(notifyUrl, last);
        }, 3, TimeUnit.SECONDS);

        JSONObject data = new JSONObject(true);
        data.put("third_order_id", req.getString("thirdOrderId"));
        data.put("order_id", orderId);
        if (soon) {
            data.put("ticket", close ? null : ticketCode);
            data.put("ticketStatus", last.getString("eventName"));
        }
        System.out.println("cinema order " + orderId + " for " + req.getString("thirdOrderId") + " seats " + String.join(",", seatNos));
        return ok(data);
    }

    private static JSONObject event(String name, JSONObject req, Integer orderPrice) {
        JSONObject event = new JSONObject(true);
        event.put("appKey", APP_KEY);
        event.put("eventName", name);
        event.put("thirdOrderId", req.getString("thirdOrderId"));
        event.put("orderPrice", orderPrice);
        return event;
    }

    private static void notify(String notifyUrl, JSONObject event) {
        event.put("timestamp", System.currentTimeMillis());
        event.put("sign", sign(event, TOKEN));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(event.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String reply = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("cinema notify " + event.getString("eventName") + " " + event.getString("thirdOrderId") + " -> " + status + " " + reply);
        } catch (Exception e) {
            System.out.println("cinema notify " + event.getString("eventName") + " to " + notifyUrl + " failed: " + e);
        }
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String k : keys) {
            to.put(k, from.get(k));
        }
        return to;
    }

    private static JSONObject list(java.util.stream.Stream<?> items) {
        JSONObject data = new JSONObject();
        data.put("list", items.collect(java.util.stream.Collectors.toList()));
        return data;
    }

    private static JSONObject ok(Object data) {
        JSONObject r = new JSONObject(true);
        r.put("success", true);
        r.put("code", 200);
        r.put("message", "成功");
        r.put("data", data);
        return r;
    }

    private static JSONObject fail(int code, String message, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("success", false);
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
