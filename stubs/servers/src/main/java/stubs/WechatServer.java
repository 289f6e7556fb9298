/*
 * Pay requests pass through pay, which checks the MD5 sign, lets the endpoint's handler fill the
 * reply and signs it; unified orders stay in ORDERS so the query and refund endpoints can find
 * them.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the WeChat API and WeChat Pay v2 (sign-in and billing: a plain stand-in, not the
 * real services).
 * <p>
 * WeChat API (JSON): GET /sns/jscode2session gives the openid "oid-" + js_code; GET /cgi-bin/token
 * gives an access token; POST /wxa/business/getuserphonenumber gives a phone number derived from
 * the phone code.
 * <p>
 * WeChat Pay v2 (signed XML, MD5 with the key from -Dwechat.pay.key, default {@link #DEFAULT_KEY}):
 * POST /pay/unifiedorder checks the sign, keeps the order and returns a prepay id;
 * /pay/orderquery answers NOTPAY for a known order (this stand-in never pays);
 * /secapi/pay/refund accepts a refund of a known order. It posts no notices: payment and refund
 * notices are posted by whoever plays WeChat.
 */
public class WechatServer {

    public static final String DEFAULT_KEY = "stub0wechat0pay0key0000000000000";

    private static HttpServer server;

    // out_trade_no -> the unified order's params (with its prepay_id)
    private static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        String key = System.getProperty("wechat.pay.key", DEFAULT_KEY);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/sns/jscode2session", ex -> {
            // Any code yields an openid, and appid and secret are never read, whereas the real
            // service rejects an unknown or reused code.
            String code = query(ex).get("js_code");
            json(ex, code == null || code.isEmpty() ? error(40029, "invalid code")
                    : new JSONObject().fluentPut("openid", "oid-" + code).fluentPut("session_key", "sk-" + code));
        });
        server.createContext("/cgi-bin/token", ex -> {
            Map<String, String> q = query(ex);
            String appId = q.get("appid");
            // Any non-null secret passes and the token is never checked later, whereas the real
            // service verifies the secret for the app id.
            json(ex, appId == null || appId.isEmpty() || q.get("secret") == null ? error(40013, "invalid appid")
                    : new JSONObject().fluentPut("access_token", "at-" + appId + "-" + UUID.randomUUID()).fluentPut("expires_in", 7200));
        });
        server.createContext("/wxa/business/getuserphonenumber", ex -> {
            String token = query(ex).get("access_token");
            String code = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("code");
            if (token == null || token.isEmpty()) {
                json(ex, error(40001, "invalid credential, access_token is invalid"));
            } else if (code == null || code.isEmpty()) {
                json(ex, error(40029, "invalid code"));
            } else {
                // The number comes from the code's hash, not from a user: floorMod keeps it in 0
                // to 99999999 and %08d pads it, giving eleven digits.
                String phone = "138" + String.format("%08d", Math.floorMod(code.hashCode(), 100000000));
                json(ex, new JSONObject().fluentPut("errcode", 0).fluentPut("errmsg", "ok").fluentPut("phone_info",
                        new JSONObject().fluentPut("phoneNumber", phone).fluentPut("purePhoneNumber", phone).fluentPut("countryCode", "86")));
            }
        });
        server.createContext("/pay/unifiedorder", ex -> pay(ex, key, (req, res) -> {
            Map<String, String> order = ORDERS.computeIfAbsent(req.get("out_trade_no"), k -> {
                req.put("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
                return req;
            });
            res.put("result_code", "SUCCESS");
            res.put("trade_type", "JSAPI");
            res.put("prepay_id", order.get("prepay_id"));
        }));
        server.createContext("/pay/orderquery", ex -> pay(ex, key, (req, res) -> {
            Map<String, String> order = ORDERS.get(req.get("out_trade_no"));
            if (order == null) {
                orderNotExist(res);
                return;
            }
            res.put("result_code", "SUCCESS");
            res.put("out_trade_no", req.get("out_trade_no"));
            res.put("total_fee", order.get("total_fee"));
            res.put("trade_state", "NOTPAY");
            res.put("trade_state_desc", "订单未支付");
        }));
        // This is served over plain HTTP with no client certificate, and refund_fee is echoed
        // unchecked, whereas real refunds need the merchant certificate and reject a fee above the
        // total.
        server.createContext("/secapi/pay/refund", ex -> pay(ex, key, (req, res) -> {
            if (!ORDERS.containsKey(req.get("out_trade_no"))) {
                orderNotExist(res);
                return;
            }
            res.put("result_code", "SUCCESS");
            res.put("out_trade_no", req.get("out_trade_no"));
            res.put("out_refund_no", req.get("out_refund_no"));
            res.put("refund_id", "50" + System.nanoTime());
            res.put("refund_fee", req.get("refund_fee"));
            res.put("total_fee", req.get("total_fee"));
        }));
        server.start();
        System.out.println("WeChat API + WeChat Pay stand-in on http://127.0.0.1:" + port);
    }

    private interface PayHandler {
        void handle(Map<String, String> request, Map<String, String> response);
    }

    /**
     * Reads the signed XML, answers FAIL on a bad sign, else lets the handler fill a signed reply.
     */
    private static void pay(HttpExchange ex, String key, PayHandler handler) throws IOException {
        Map<String, String> req;
        try {
            req = parseXml(ex.getRequestBody().readAllBytes());
        } catch (Exception e) {
            reply(ex, "text/xml", toXml(Map.of("return_code", "FAIL", "return_msg", "XML格式错误")));
            return;
        }
        // sign_type is ignored and only MD5 is tried, so a request signed with HMAC-SHA256, which
        // WeChat Pay v2 accepts, fails here.
        if (!sign(req, key).equals(req.get("sign"))) {
            reply(ex, "text/xml", toXml(Map.of("return_code", "FAIL", "return_msg", "签名错误")));
            return;
        }
        Map<String, String> res = new LinkedHashMap<>();
        res.put("return_code", "SUCCESS");
        res.put("return_msg", "OK");
        res.put("appid", req.get("appid"));
        res.put("mch_id", req.get("mch_id"));
        res.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        handler.handle(req, res);
        res.put("sign", sign(res, key));
        reply(ex, "text/xml", toXml(res));
    }

    private static void orderNotExist(Map<String, String> res) {
        res.put("result_code", "FAIL");
        res.put("err_code", "ORDERNOTEXIST");
        res.put("err_code_des", "此交易订单号不存在");
    }

    static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(params).forEach((k, v) -> {
            if (!"sign".equals(k) && v != null && !v.isEmpty()) {
                sb.append(k).append('=').append(v).append('&');
            }
        });
        sb.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseXml(byte[] xml) throws Exception {
        Map<String, String> map = new HashMap<>();
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml)).getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                map.put(node.getNodeName(), node.getTextContent());
            }
        }
        return map;
    }

    private static String toXml(Map<String, String> map) {
        StringBuilder sb = new StringBuilder("<xml>");
        map.forEach((k, v) -> {
            if (v != null) {
                sb.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>');
            }
        });
        return sb.append("</xml>").toString();
    }

    private static JSONObject error(int code, String msg) {
        return new JSONObject().fluentPut("errcode", code).fluentPut("errmsg", msg);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void json(HttpExchange ex, JSONObject body) throws IOException {
        reply(ex, "application/json", body.toJSONString());
    }

    private static void reply(HttpExchange ex, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
