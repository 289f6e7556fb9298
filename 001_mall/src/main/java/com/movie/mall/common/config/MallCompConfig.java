/*
 * Holds the JWT and OSS settings in static fields so that static helpers without Spring injection
 * can read them. Spring resolves each placeholder and calls the matching setter when it creates
 * this configuration bean. Until then, each getter returns null, except the expiry, which starts
 * at its field initializer. Because every placeholder has an empty default, a missing property
 * yields an empty string rather than null.
 */
package com.movie.mall.common.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 001_mall 公共配置: Spring 启动时调用实例 setter 写入静态字段, 供 TokenUtil / OssUtils 的静态方法使用.
 */
@Configuration
public class MallCompConfig {

    /** token 签名密钥 */
    private static String jwtSecret;
    /** token 有效期(秒), 默认7天 */
    private static long jwtExpireSeconds = 604800L;

    /** OSS 地址, 如 http://127.0.0.1:9004 */
    private static String ossEndpoint;
    private static String ossBucket;
    private static String ossAccessKeyId;
    private static String ossAccessKeySecret;

    /**
     * With the empty default, an unset jwt.secret arrives as an empty string, and TokenUtil then
     * throws IllegalStateException on first use.
     */
    @Value("${jwt.secret:}")
    public void setJwtSecret(String jwtSecret) {
        MallCompConfig.jwtSecret = jwtSecret;
    }

    /**
     * The value is in seconds; TokenUtil multiplies it by 1000 to get the expiry in milliseconds.
     */
    @Value("${jwt.expire.seconds:604800}")
    public void setJwtExpireSeconds(long jwtExpireSeconds) {
        MallCompConfig.jwtExpireSeconds = jwtExpireSeconds;
    }

    /**
     * A trailing slash is allowed here, because OssUtils strips trailing slashes before building
     * the returned object URL.
     */
    @Value("${oss.endpoint:}")
    public void setOssEndpoint(String ossEndpoint) {
        MallCompConfig.ossEndpoint = ossEndpoint;
    }

    @Value("${oss.bucket:}")
    public void setOssBucket(String ossBucket) {
        MallCompConfig.ossBucket = ossBucket;
    }

    @Value("${oss.access.key.id:}")
    public void setOssAccessKeyId(String ossAccessKeyId) {
        MallCompConfig.ossAccessKeyId = ossAccessKeyId;
    }

    @Value("${oss.access.key.secret:}")
    public void setOssAccessKeySecret(String ossAccessKeySecret) {
        MallCompConfig.ossAccessKeySecret = ossAccessKeySecret;
    }

    public static String getJwtSecret() {
        return jwtSecret;
    }

    public static long getJwtExpireSeconds() {
        return jwtExpireSeconds;
    }

    public static String getOssEndpoint() {
        return ossEndpoint;
    }

    public static String getOssBucket() {
        return ossBucket;
    }

    public static String getOssAccessKeyId() {
        return ossAccessKeyId;
    }

    public static String getOssAccessKeySecret() {
        return ossAccessKeySecret;
    }
}
