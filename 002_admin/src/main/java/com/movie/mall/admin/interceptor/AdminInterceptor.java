/*
 * Guards admin endpoints with a token kept in Redis under "ADMIN:TOKEN:" plus the header value.
 * preHandle lets handlers marked @VisitorAccessible through, otherwise it reads the "token" header
 * and calls checkPermission. checkPermission reloads the user from the database, rewrites the
 * cache entry with a fresh expiry and stores the user in GlobalHolder for the rest of the request.
 * afterCompletion removes that user again. Every refusal is signalled by throwing
 * ApplicationException rather than by returning false.
 */
package com.movie.mall.admin.interceptor;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.commons.base.annotation.VisitorAccessible;
import com.commons.redis.lettuce.RedisClient;
import com.integral.mall.common.exception.ApplicationException;
import com.movie.mall.admin.enums.CommonCodeEnum;
import com.movie.mall.admin.global.GlobalHolder;
import com.movie.mall.entity.SysUserEntity;
import com.movie.mall.service.SysUserService;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

@Component
public class AdminInterceptor implements HandlerInterceptor {
    private static final Logger log = LogManager.getLogger(AdminInterceptor.class);

    @Resource
    private RedisClient redisClient;

    @Autowired
    SysUserService sysUserService;

    //token过期时间(3小时)
    public static final int TOKEN_EXPIRE = 3600*3;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // The annotation lookup needs a HandlerMethod, so this assumes the request was mapped to a
        // controller method.
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        // 判断接口是否需要游客身份访问
        VisitorAccessible annotation = handlerMethod.getMethodAnnotation(VisitorAccessible.class);
        // 游客不需要校验
        if (Objects.nonNull(annotation)) {
            return true;
        }
        // 获取token
        String token = getToken(request);
        // 校验用户权限
        checkPermission(token);
        // Reaching this line means neither getToken nor checkPermission threw, so the request
        // proceeds with its user set in GlobalHolder.
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    }

    /**
     * Spring runs afterCompletion for requests whose preHandle returned true, so the user stored
     * by checkPermission is removed once the request ends.
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
        //请求结束清除当前登录用户
        GlobalHolder.removeCurrentLoginUser();
    }

    /**
    * 验证权限
    *
    * @param accessToken token
    */
    private void checkPermission(String accessToken){
        //验证并获取用户
        String userStr=redisClient.get("ADMIN:TOKEN:"+accessToken);
        // A missing or empty cache entry, for example an expired or unknown token, is treated the
        // same as not being logged in.
        if(StrUtil.isEmpty(userStr)){
            throw new ApplicationException(CommonCodeEnum.USER_LOGIN_ERROR);
        }
        SysUserEntity sysUserEntity = JSONObject.parseObject(userStr, SysUserEntity.class);
        //更新数据
        sysUserEntity=sysUserService.selectById(sysUserEntity.getId());
        // Each authenticated request resets the entry's lifetime to TOKEN_EXPIRE, which is 3600*3
        // = 10800 seconds, so a token only expires after three idle hours.
        redisClient.set("ADMIN:TOKEN:"+accessToken, JSON.toJSONString(sysUserEntity),TOKEN_EXPIRE, TimeUnit.SECONDS);
        // The cache is rewritten before this check, so a deleted user's entry is refreshed with
        // the deleted state and the request is still refused.
        if(sysUserEntity.getDeleted()){
            //删除状态不能登录
            throw new ApplicationException(CommonCodeEnum.USER_NO_AUTH);
        }
        GlobalHolder.setCurrentLoginUser(sysUserEntity);
    }

    /**
     * 获取token
     * @param request 请求
     * @return token
     */
    private String getToken(HttpServletRequest request){
        String token = request.getHeader("token");
        // A missing header and an empty header both count as not logged in.
        if(StringUtils.isEmpty(token)){
            throw new ApplicationException(CommonCodeEnum.USER_LOGIN_ERROR);
        }
        return token;
    }
}
