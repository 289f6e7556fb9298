package com.movie.mall.api.commons.config;

import com.movie.mall.api.commons.interceptor.ApiInterceptor;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Puts ApiInterceptor in front of the mini-program API, so the token header resolves the user and
 * @VisitorAccessible handlers pass without one.
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Resource
    private ApiInterceptor apiInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(apiInterceptor).addPathPatterns("/api/**");
    }
}
