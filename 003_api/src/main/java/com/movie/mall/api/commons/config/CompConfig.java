/*
 * Holds channel, callback and pricing settings read from Spring properties in static fields, so
 * any code can read them through the static getters without injection. Spring calls the @Value
 * setters when it creates this configuration bean. Until then, every getter returns null.
 */
package com.movie.mall.api.commons.config;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CompConfig {
    /** 淘票票渠道token*/
    public static String tppToken;
    /** 购票付款完成回调地址*/
    public static String payCallbackUrl;
    /*** 退款回调地址*/
    public static String refundCallbackUrl;
    /** 淘票票渠道消息推送地址*/
    private static String cinemaCallbackUrl;
    /** 热门城市数据*/
    public static String popularCityData;
    /**
     * 淘票票渠道接单价格
     */
    private static Integer cinemaPriceThreshold;
    /**
     * 淘票票提供的优惠额度
     */
    private static BigDecimal cinemaCostDiscount;

    /**
     * tpp.token has no fallback, so a missing property stops the bean from being created rather
     * than leaving the token null.
     */
    @Value("${tpp.token}")
    public void setTppToken(String tppToken) {
        CompConfig.tppToken = tppToken;
    }

    /**
     * The text after the colon is the fallback used when pay.callback.url is absent; the refund,
     * cinema and city setters below use the same fallback.
     */
    @Value("${pay.callback.url:''}")
    public void setPayCallbackUrl(String payCallbackUrl) {
        CompConfig.payCallbackUrl = payCallbackUrl;
    }

    @Value("${refund.callback.url:''}")
    public void setRefundCallbackUrl(String refundCallbackUrl) {
        CompConfig.refundCallbackUrl = refundCallbackUrl;
    }

    @Value("${cinema.callback.url:''}")
    public void setCinemaCallbackUrl(String cinemaCallbackUrl) {
        CompConfig.cinemaCallbackUrl = cinemaCallbackUrl;
    }

    @Value("${popular.city.data:''}")
    public void setPopularCityData(String popularCityData) {
        CompConfig.popularCityData = popularCityData;
    }


    /**
     * Falls back to 3900 when cinema.price.threshold is not set; Spring converts the property text
     * to Integer.
     */
    @Value("${cinema.price.threshold:3900}")
    public void setCinemaPriceThreshold(Integer cinemaPriceThreshold) {
        CompConfig.cinemaPriceThreshold = cinemaPriceThreshold;
    }

    /**
     * Falls back to 0.85; the text is converted to BigDecimal, so the decimal value is kept
     * exactly rather than as a double.
     */
    @Value("${cinema.cost.discount:0.85}")
    public void setCinemaCostDiscount(BigDecimal cinemaCostDiscount) {
        CompConfig.cinemaCostDiscount = cinemaCostDiscount;
    }

    public static String getTppToken() {
        return tppToken;
    }

    public static String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    public static String getRefundCallbackUrl() {
        return refundCallbackUrl;
    }

    public static String getCinemaCallbackUrl() {
        return cinemaCallbackUrl;
    }

    public static String getPopularCityData() {
        return popularCityData;
    }

    public static Integer getCinemaPriceThreshold() {
        return cinemaPriceThreshold;
    }

    public static BigDecimal getCinemaCostDiscount() {
        return cinemaCostDiscount;
    }
}
