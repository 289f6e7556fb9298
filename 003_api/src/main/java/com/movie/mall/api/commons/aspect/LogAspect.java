/*
 * Logs each matched controller call around its execution. It first writes the request URI, the
 * client IP and a text form of the request parameters and handler arguments. After the call
 * returns, it writes the JSON of the result and the elapsed milliseconds. The request is read from
 * Spring's thread-bound request attributes, so the advice depends on a request being bound to the
 * current thread.
 */
package com.movie.mall.api.commons.aspect;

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

@Aspect
@Component
public class LogAspect {

    private static final Logger log = LogManager.getLogger(LogAspect.class);

    /**
     * 拦截com.movie.mall.*.controller包下带有请求映射注解的所有接口方法
     */
    @Pointcut("(@annotation(org.springframework.web.bind.annotation.RequestMapping) || " +
            "@annotation(org.springframework.web.bind.annotation.PostMapping) || " +
            "@annotation(org.springframework.web.bind.annotation.GetMapping) || " +
            "@annotation(org.springframework.web.bind.annotation.PutMapping) || " +
            "@annotation(org.springframework.web.bind.annotation.DeleteMapping))" +
            "&& execution(* com.movie.mall.*.controller..*(..))")
    public void point() {
    }

    /**
     * 环绕拦截point中定义的地址
     */
    @Around(value = "point()")
    public Object performanceMonitorLog(ProceedingJoinPoint pjp) throws Throwable {


        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder
                .getRequestAttributes()).getRequest();

        // Timing starts before the parameters are logged, so the reported duration also includes
        // building that first log line.
        long start = System.currentTimeMillis();
        String uri = request.getRequestURI();
        // A serialization error while logging the parameters is caught here, so it never stops the
        // call itself.
        try {
            log.info("接口调用:{} \nIP:{} \n方法参数:{}", uri, IpUtil.getIpAddr(request), getParameter(request, pjp));
        } catch (Exception e) {
            log.error("日志打印失败：", e);
        }


        // If the handler throws, the exception propagates and no result line is written.
        Object proceed = pjp.proceed();

        log.info("返回输出:{}\n方法执行时间:{}毫秒", JsonUtils.toJson(proceed), System.currentTimeMillis() - start);

        return proceed;
    }

    /***
     * 获取GET参数或者POST参数
     * 其中HttpServletRequest、HttpServletResponse、Principal、MultipartFile参数不会打印
     */
    private String getParameter(HttpServletRequest request, ProceedingJoinPoint pjp) {
        StringBuilder res = new StringBuilder();

        // The whole parameter map goes into one RequestParam entry, and each entry starts on a new
        // line.
        if (!request.getParameterMap().isEmpty()) {

            res.append("\n");

            res.append("RequestParam:").append(JsonUtils.toJson(request.getParameterMap()));
        }

        //获取方法上的参数
        Object[] args = pjp.getArgs();

        // Every other argument gets its own RequestBody entry, simple query arguments included. So
        // ?id=5 bound to a Long id appears in RequestParam and again as RequestBody 5. Null
        // arguments are kept, since instanceof is false for null.
        for (Object object : args) {
            if (object instanceof HttpServletRequest ||
                    object instanceof HttpServletResponse ||
                    object instanceof Principal ||
                    object instanceof MultipartFile) {
                continue;
            } else {
                res.append("\n");
                res.append("RequestBody:");
                res.append(JsonUtils.toJson(object));
            }
        }

        return res.toString();
    }
}
