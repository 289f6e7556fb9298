/*
 * Logs every matched controller call. Before the call it writes the URI, the client IP and the
 * parameters. After the call it writes the return value as JSON and the elapsed milliseconds. The
 * around advice performanceMonitorLog wraps the join points selected by point(). It calls
 * getParameter to build the parameter text from both the request parameter map and the method
 * arguments.
 */
package com.movie.mall.admin.config;

import com.commons.base.utils.IpUtil;
import com.commons.base.utils.JsonUtils;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

/**
 * 默认需要打印日志的接口：@RequestMapping、@PostMapping、@GetMapping、@PutMapping、@DeleteMapping
 */
@Aspect
@Component
public class LogAspect {

    private static final Logger log = LogManager.getLogger(com.movie.mall.admin.config.LogAspect.class);

    @Pointcut("(@annotation(org.springframework.web.bind.annotation.RequestMapping) " +
            "|| @annotation(org.springframework.web.bind.annotation.PostMapping) " +
            "|| @annotation(org.springframework.web.bind.annotation.GetMapping) " +
            "|| @annotation(org.springframework.web.bind.annotation.PutMapping) " +
            "|| @annotation(org.springframework.web.bind.annotation.DeleteMapping))" +
            "&& execution(* com.movie.mall.*.controller..*(..))")
    public void point() {
    }

    @Around("point()")
    public Object performanceMonitorLog(ProceedingJoinPoint pjp) throws Throwable {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        long start = System.currentTimeMillis();
        String uri = request.getRequestURI();
        Object proceed = null;
        // Failures while building the entry log line are caught and logged, so they never stop the
        // controller from running.
        try {
            log.info("接口调用:{}\nIP:{}\n方法参数:{}", uri, IpUtil.getIpAddr(request), getParameter(request, pjp));
        } catch (Exception e) {
            log.error("日志打印失败：",e);
        }
        // If the controller throws, the exception propagates and the exit log line is not written,
        // because there is no finally block.
        proceed = pjp.proceed();
        log.info("返回输出:{}\n方法执行时间:{}毫秒", JsonUtils.toJson(proceed), System.currentTimeMillis() - start);
        return proceed;
    }

    private String getParameter(HttpServletRequest request, ProceedingJoinPoint pjp) {
        StringBuilder res = new StringBuilder();

        if (!request.getParameterMap().isEmpty()) {
            res.append("\nRequestParam:")
                    .append(JsonUtils.toJson(request.getParameterMap()));
        }

        Object[] args = pjp.getArgs();
        for (Object object : args) {
            // Servlet request and response objects, Principal and uploaded files are skipped
            // rather than serialised. Every other argument, including a null, adds its own
            // RequestBody line, so two DTO arguments give two lines.
            if(object instanceof HttpServletRequest || object instanceof HttpServletResponse || object instanceof Principal || object instanceof MultipartFile) {
                continue;
            }
            res.append("\nRequestBody:");
            res.append(JsonUtils.toJson(object));
        }
        return res.toString();
    }
}
