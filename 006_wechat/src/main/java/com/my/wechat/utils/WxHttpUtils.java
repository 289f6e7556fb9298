/*
 * Static HTTP helper behind the WeChat API implementations. get and postJson prefix the path with
 * WxConfig's base URL, build the request and pass it to send. send runs it on one shared client,
 * parses the body with fastjson into the caller's result class, and turns transport failures and
 * non-zero errcode values into IllegalStateException. Callers therefore receive only results whose
 * errcode is absent or zero.
 */
package com.my.wechat.utils;

import com.alibaba.fastjson.JSON;
import com.my.wechat.config.WxConfig;
import com.my.wechat.model.result.WxBaseResult;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * 调用微信接口：地址为配置的接口地址加路径，返回 JSON；errcode 非 0 时抛出异常。
 */
public final class WxHttpUtils {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private WxHttpUtils() {
    }

    /**
     * URLEncoder throws NullPointerException on null, so every encoded query value must be set;
     * spaces become '+'.
     */
    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public static <T extends WxBaseResult> T get(String path, Class<T> clazz) {
        return send(HttpRequest.newBuilder(URI.create(WxConfig.getBaseUrl() + path)).GET().build(), clazz);
    }

    public static <T extends WxBaseResult> T postJson(String path, Object body, Class<T> clazz) {
        return send(HttpRequest.newBuilder(URI.create(WxConfig.getBaseUrl() + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(JSON.toJSONString(body), StandardCharsets.UTF_8)).build(), clazz);
    }

    private static <T extends WxBaseResult> T send(HttpRequest request, Class<T> clazz) {
        String body;
        try {
            body = CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
        } catch (Exception e) {
            // Only the URI path goes into the message; the query, which carries secrets or tokens,
            // is left out.
            throw new IllegalStateException("wechat request failed: " + request.uri().getPath(), e);
        }
        T result = JSON.parseObject(body, clazz);
        if (result.getErrCode() != null && result.getErrCode() != 0) {
            throw new IllegalStateException("wechat error " + result.getErrCode() + ": " + result.getErrMsg());
        }
        return result;
    }
}
