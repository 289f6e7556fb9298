/*
 * Each public query or order method names a platform path and a result type and hands them to
 * post. post copies the request into a JSONObject, adds appKey, the current timestamp and a sign,
 * sends it, and parses a 200 answer into the typed Result. A non-200 status, an I/O failure or an
 * interrupt becomes an unsuccessful NO_RESPONSE Result instead of an exception. verifySign applies
 * the same static sign to incoming callbacks, so outgoing and incoming signing follow one rule.
 * Channel settings are read from ManagerCompConfig on every call.
 */
package com.movie.mall.manager.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.movie.mall.manager.api.request.CreateOrderRequest;
import com.movie.mall.manager.api.request.CreateSoonOrderRequest;
import com.movie.mall.manager.api.request.GetScheduleListRequest;
import com.movie.mall.manager.api.request.GetSeatRequest;
import com.movie.mall.manager.api.request.VerifyPriceRequest;
import com.movie.mall.manager.api.request.callback.OrderStatusChangedEvent;
import com.movie.mall.manager.api.response.CreateOrderResponse;
import com.movie.mall.manager.api.response.CreateSoonOrderResponse;
import com.movie.mall.manager.api.response.GetCinemaListResponse;
import com.movie.mall.manager.api.response.GetCityListResponse;
import com.movie.mall.manager.api.response.GetDistrictListResponse;
import com.movie.mall.manager.api.response.GetScheduleListResponse;
import com.movie.mall.manager.api.response.GetSeatResponse;
import com.movie.mall.manager.api.response.GetSoonHotFilmListResponse;
import com.movie.mall.manager.api.response.ResponseCodeEnum;
import com.movie.mall.manager.api.response.Result;
import com.movie.mall.manager.config.ManagerCompConfig;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Component;

/**
 * Client of the cinema ticket platform. Every call is a JSON POST to tpp.url plus the call's path,
 * signed with the channel appKey and token (tpp.app.key, tpp.token). The answer is a Result; when
 * the platform cannot be reached the Result is unsuccessful with code NO_RESPONSE.
 */
@Component
public class CinemaClient {

    /**
     * One client is shared by all calls. Its 5-second limit covers only connecting; post gives
     * each request its own 15-second limit for the whole exchange.
     */
    private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();

    /**
     * The parameter object is empty, so the signed text holds only appKey, timestamp and token.
     */
    public Result<GetCityListResponse> getCityList() {
        return post("/api/city/list", new JSONObject(), new TypeReference<Result<GetCityListResponse>>() {
        });
    }

    public Result<GetDistrictListResponse> getDistrictByCityId(int cityId) {
        return post("/api/district/list", cityParam(cityId), new TypeReference<Result<GetDistrictListResponse>>() {
        });
    }

    public Result<GetCinemaListResponse> getCinemaListByCityId(int cityId) {
        return post("/api/cinema/list", cityParam(cityId), new TypeReference<Result<GetCinemaListResponse>>() {
        });
    }

    public Result<GetSoonHotFilmListResponse> getHotListByCityId(int cityId) {
        return post("/api/film/hot/list", cityParam(cityId), new TypeReference<Result<GetSoonHotFilmListResponse>>() {
        });
    }

    public Result<GetSoonHotFilmListResponse> getSoonListByCityId(int cityId) {
        return post("/api/film/soon/list", cityParam(cityId), new TypeReference<Result<GetSoonHotFilmListResponse>>() {
        });
    }

    public Result<GetScheduleListResponse> getScheduleListByCinemaId(GetScheduleListRequest request) {
        return post("/api/schedule/list", request, new TypeReference<Result<GetScheduleListResponse>>() {
        });
    }

    public Result<GetSeatResponse> getSeatListByShowId(GetSeatRequest request) {
        return post("/api/seat/list", request, new TypeReference<Result<GetSeatResponse>>() {
        });
    }

    /**
     * Succeeds when the platform's own price of the seats equals the given net price; data then
     * holds the platform's total in fen.
     */
    public Result<Integer> verifyPrice(VerifyPriceRequest request) {
        return post("/api/order/verify/price", request, new TypeReference<Result<Integer>>() {
        });
    }

    public Result<CreateOrderResponse> createOrder(CreateOrderRequest request) {
        return post("/api/order/create", request, new TypeReference<Result<CreateOrderResponse>>() {
        });
    }

    public Result<CreateSoonOrderResponse> createSoonOrder(CreateSoonOrderRequest request) {
        return post("/api/order/soon/create", request, new TypeReference<Result<CreateSoonOrderResponse>>() {
        });
    }

    /**
     * A callback is genuine when it carries our appKey and its sign matches the one computed from
     * its other fields with our token.
     */
    public boolean verifySign(OrderStatusChangedEvent event) {
        // The recomputed sign covers every field of the event JSON, including appKey and
        // timestamp. sign() drops the sign key, so the received value is never part of its own
        // check. A null event or a null sign is refused before any hashing.
        if (event == null || event.getSign() == null || !event.getSign().equals(sign((JSONObject) JSON.toJSON(event), ManagerCompConfig.getTppToken()))) {
            return false;
        }
        // This check runs after the sign check, so a callback correctly signed with our token but
        // carrying another appKey is still refused. A null configured appKey refuses every
        // callback.
        return ManagerCompConfig.getTppAppKey() != null && ManagerCompConfig.getTppAppKey().equals(event.getAppKey());
    }

    /**
     * MD5 (lower-case hex) of "k1=v1&k2=v2&...&token=TOKEN": every field except sign whose value is
     * not null or empty, keys in ascending order.
     */
    public static String sign(Map<String, Object> params, String token) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders keys by case-sensitive String order; for example appKey, cityId and
        // timestamp always come out in that order, whatever the order of the input map.
        new TreeMap<>(params).forEach((k, v) -> {
            // Values are written with toString, so orderPrice 6390 becomes "orderPrice=6390".
            // Empty strings are skipped like nulls, and each kept pair leaves a trailing '&'
            // before the token.
            if (!"sign".equals(k) && v != null && !v.toString().isEmpty()) {
                text.append(k).append('=').append(v).append('&');
            }
        });
        text.append("token=").append(token);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // HexFormat.of() gives lower-case hex: 32 characters for the 16-byte MD5 digest.
            return HexFormat.of().formatHex(md5.digest(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This is the body of the city-scoped queries. Its single cityId key sorts between appKey and
     * timestamp, e.g. "appKey=...&cityId=110&timestamp=...&token=...".
     */
    private JSONObject cityParam(int cityId) {
        JSONObject params = new JSONObject();
        params.put("cityId", cityId);
        return params;
    }

    private <T> Result<T> post(String path, Object request, TypeReference<Result<T>> type) {
        // Request fields become top-level body keys. The puts below overwrite any appKey,
        // timestamp or sign the request already held.
        JSONObject params = (JSONObject) JSON.toJSON(request);
        params.put("appKey", ManagerCompConfig.getTppAppKey());
        params.put("timestamp", System.currentTimeMillis());
        // The sign is computed after appKey and the per-call timestamp are in place, so two sends
        // of the same request carry different signs.
        params.put("sign", sign(params, ManagerCompConfig.getTppToken()));
        HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(ManagerCompConfig.getTppUrl() + path))
                .timeout(Duration.ofSeconds(15))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(params.toJSONString(), StandardCharsets.UTF_8))
                .build();
        try {
            HttpResponse<String> response = httpClient.send(httpRequest, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Only status 200 is parsed. success and code then come from the body, so a 200
            // carrying success false is returned unchanged.
            if (response.statusCode() == 200) {
                return JSON.parseObject(response.body(), type);
            }
            // Any other status is reported like an unreachable platform, e.g. detail
            // "/api/seat/list http 502". The response body is dropped.
            return noResponse(path + " http " + response.statusCode());
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the calling thread can still see that it was
            // interrupted.
            Thread.currentThread().interrupt();
            return noResponse(path + " " + e);
        } catch (java.io.IOException e) {
            return noResponse(path + " " + e);
        }
    }

    /**
     * The failure Result is built by hand: data stays null and the message is NO_RESPONSE's
     * message, then ": ", then the detail.
     */
    private <T> Result<T> noResponse(String detail) {
        Result<T> result = new Result<>();
        result.setSuccess(false);
        result.setCode(ResponseCodeEnum.NO_RESPONSE.getCode());
        result.setMessage(ResponseCodeEnum.NO_RESPONSE.getMessage() + ": " + detail);
        return result;
    }
}
