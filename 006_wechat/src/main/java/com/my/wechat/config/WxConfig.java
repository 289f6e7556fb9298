/*
 * Component-scans the library's API and utility packages and keeps the WeChat base URL in a static
 * field that WxHttpUtils reads directly.
 */
package com.my.wechat.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * 微信接口配置；作为自动配置（META-INF/spring.factories）注册本库的接口实现。
 */
@Configuration
@ComponentScan({"com.my.wechat.api", "com.my.wechat.utils"})
public class WxConfig {

    // 微信接口地址
    private static String baseUrl;

    // The field is static and only this setter fills it, so getBaseUrl returns null until Spring
    // has called it.
    @Value("${wx.api.base.url:https://api.weixin.qq.com}")
    public void setBaseUrl(String baseUrl) {
        WxConfig.baseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
