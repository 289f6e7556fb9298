/*
 * Copies mini app, environment and ticket platform settings from Spring properties into static
 * fields, so static getters can read them from anywhere. Spring calls each instance setter with
 * its @Value result while building this bean, and the getters return null until that happens.
 */
package com.movie.mall.manager.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ManagerCompConfig {


    private static String miniAppId;


    private static String miniAppSecret;


    private static String env;

    /** 影票平台地址、渠道appKey与签名token */
    private static String tppUrl;

    private static String tppAppKey;

    private static String tppToken;

    /**
     * The trailing colon sets an empty-string default, so a missing key does not stop startup.
     */
    @Value("${mini.app.id:}")
    public void setMiniAppId(String miniAppId) {
        ManagerCompConfig.miniAppId = miniAppId;
    }

    @Value("${mini.app.secret:}")
    public void setMiniAppSecret(String miniAppSecret) {
        ManagerCompConfig.miniAppSecret = miniAppSecret;
    }

    @Value("${env:}")
    public void setEnv(String env) {
        ManagerCompConfig.env = env;
    }


    @Value("${tpp.url:}")
    public void setTppUrl(String tppUrl) {
        ManagerCompConfig.tppUrl = tppUrl;
    }

    @Value("${tpp.app.key:}")
    public void setTppAppKey(String tppAppKey) {
        ManagerCompConfig.tppAppKey = tppAppKey;
    }

    @Value("${tpp.token:}")
    public void setTppToken(String tppToken) {
        ManagerCompConfig.tppToken = tppToken;
    }

    /**
     * 是否是测试或开发环境
     */
    public static boolean isTest() {
        // Returns true when env is exactly the test label, or when env is "dev" in any case, such
        // as "DEV". An empty or null env gives false.
        String TEST_ENV = "测试环境";
        String DEV = "dev";
        return TEST_ENV.equals(env) || DEV.equalsIgnoreCase(env);

    }

    public static String getMiniAppId() {
        return miniAppId;
    }

    public static String getMiniAppSecret() {
        return miniAppSecret;
    }

    public static String getEnv() {
        return env;
    }

    public static String getTppUrl() {
        return tppUrl;
    }

    public static String getTppAppKey() {
        return tppAppKey;
    }

    public static String getTppToken() {
        return tppToken;
    }


}
