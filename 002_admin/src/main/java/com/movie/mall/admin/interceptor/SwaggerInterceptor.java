/*
 * Protects Swagger pages with HTTP Basic authentication. The constructor fixes one username,
 * password and list of Ant-style URL patterns. httpBasicAuth decides whether a request needs
 * credentials and, if so, whether they match. preHandle passes allowed requests on and answers
 * others with 401.
 */
package com.movie.mall.admin.interceptor;

import java.io.PrintWriter;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.AntPathMatcher;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * @description Swagger验证拦截
 */
public class SwaggerInterceptor extends HandlerInterceptorAdapter {
    /**
     * @desc Swagger的用户名
     */
    private String username;

    /**
     * @desc Swagger的密码
     */
    private String password;

    /**
     * @desc 过滤的地址
     */
    private String[] filterUrlList;

    public SwaggerInterceptor(String username, String password, String[] filterUrlList) {
        this.username = username;
        this.password = password;
        this.filterUrlList = filterUrlList;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (httpBasicAuth(request)) {
            return true;
        } else {
            // A 401 with a WWW-authenticate Basic header makes browsers show their login prompt.
            // Returning false afterwards stops the handler from running.
            response.setCharacterEncoding("utf-8");
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            response.setHeader("WWW-authenticate", "Basic realm=\"Realm\"");
            // The writer is closed by try-with-resources once the text is printed, which ends the
            // response body.
            try (PrintWriter pw = response.getWriter()) {
                pw.print("Forbidden, unauthorized user");
            }
            return false;
        }
    }

    /**
     * 拦截没有授权的访问
     *
     * @param httpServletRequest 请求
     * @return 是否放行
     */
    public boolean httpBasicAuth(HttpServletRequest httpServletRequest) {
        // With no patterns configured, no URL is protected and every request passes.
        if (filterUrlList == null || filterUrlList.length == 0) {
            return true;
        }
        boolean permission = false;
        AntPathMatcher antPathMatcher = new AntPathMatcher();
        String httpServletRequestURI = httpServletRequest.getRequestURI();
        // Only a URI matching at least one pattern needs credentials. For example, a pattern
        // "/swagger-ui.html" protects that page while "/api/x" passes untouched.
        for (String need_url : filterUrlList) {
            if (antPathMatcher.match(need_url, httpServletRequestURI)) {
                permission = true;
                break;
            }
        }
        if (!permission) {
            return true;
        }

        String authorization = httpServletRequest.getHeader("Authorization");
        String space = " ";
        // The header must split on spaces into exactly two parts, such as "Basic <base64>". The
        // first word is not checked, and a value that is not valid Base64 makes the decoder throw
        // IllegalArgumentException.
        if (authorization != null && authorization.split(space).length == 2) {
            String nameAndPass = new String(Base64.getDecoder().decode(authorization.split(space)[1]));
            String[] split = nameAndPass.split(":");
            // The decoded text must contain exactly one colon. A password that itself contains a
            // colon splits into three parts and is refused.
            if (split.length != 2) {
                return false;
            }
            return username.equals(split[0]) && password.equals(split[1]);
        }
        return false;
    }
}
