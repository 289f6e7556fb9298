package com.movie.mall.admin.config;

import com.movie.mall.admin.interceptor.AdminInterceptor;
import com.movie.mall.admin.interceptor.SwaggerInterceptor;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Resource
    private AdminInterceptor adminInterceptor;

    @Value("${swagger.username}")
    private String swaggerUsername;

    @Value("${swagger.password}")
    private String swaggerPassword;

    /**
     * Spring splits a comma-separated property value into this array.
     */
    @Value("${swagger.filter-urls}")
    private String[] swaggerFilterUrls;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(adminInterceptor).addPathPatterns("/admin/**");
        // The same URL list both feeds the interceptor and limits the paths it runs on.
        registry.addInterceptor(new SwaggerInterceptor(swaggerUsername, swaggerPassword, swaggerFilterUrls))
                .addPathPatterns(swaggerFilterUrls);
    }
}
