/*
 * Checks the token header before each controller method and puts the matching user into
 * GlobalHolder for the request. Methods marked VisitorAccessible run with or without a token,
 * while all others need a token that resolves to an existing user. getUserInfo turns a token into
 * a user: it reads the claim map, takes userCode, looks the user up through UserInfoService and
 * copies it into a UserDto. afterCompletion clears the holder once the request ends.
 */
package com.movie.mall.api.commons.interceptor;

import com.commons.base.annotation.VisitorAccessible;
import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.CopyUtil;
import com.movie.mall.api.commons.enums.UserEnum;
import com.movie.mall.api.commons.global.GlobalHolder;
import com.movie.mall.api.model.dto.user.UserDto;
import com.movie.mall.common.jwt.TokenUtil;
import com.movie.mall.model.dto.user.UserInfoDto;
import com.movie.mall.model.req.user.UserInfoSelReq;
import com.movie.mall.service.UserInfoService;

import io.jsonwebtoken.ExpiredJwtException;

import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class ApiInterceptor implements HandlerInterceptor {
    private static final Logger log = LogManager.getLogger(ApiInterceptor.class);

    @Resource
    private UserInfoService userInfoService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // The handler is cast to HandlerMethod so that the method's VisitorAccessible annotation
        // can be read.
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        String token = request.getHeader("token");
        VisitorAccessible annotation = handlerMethod.getMethodAnnotation(VisitorAccessible.class);
        // Visitor-accessible endpoints accept a missing token. A token that is sent is still
        // resolved, so the user is known; an expired one is passed over as a visitor.
        if (annotation != null) {
            if(!StringUtils.isEmpty(token)){
                try {
                    // Only ExpiredJwtException is caught here. A token whose user cannot be found
                    // still throws MyBusinessException and rejects the visitor request.
                    setUserInfo(token, request);
                } catch (ExpiredJwtException e) {
                    // 过期token按游客访问
                }
            }
            return true;
        }
        // On protected endpoints, no token means USER_NO_AUTH and an expired one means
        // USER_LOGIN_ERROR.
        if (StringUtils.isEmpty(token)) {
            throw new MyBusinessException(UserEnum.USER_NO_AUTH);
        }
        try {
            setUserInfo(token, request);
        } catch (ExpiredJwtException e) {
            throw new MyBusinessException(UserEnum.USER_LOGIN_ERROR);
        }
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
        // 请求结束后清除线程中的登录用户，避免线程复用时串号
        GlobalHolder.removeCurrentLoginUser();
    }

    private void setUserInfo(String token, HttpServletRequest request) {
        GlobalHolder.setCurrentLoginUser(getUserInfo(token));
    }

    public UserDto getUserInfo(String token) {
        Map<String, Object> tokenMap = TokenUtil.getUserInfo(token);
        // A null or empty claim map is treated as no authorization. A map without userCode, or
        // with a code matching no user, is treated as an expired login.
        if (tokenMap == null || tokenMap.isEmpty()) {
            throw new MyBusinessException(UserEnum.USER_NO_AUTH);
        }
        Object userCodeObj = tokenMap.get("userCode");
        if (userCodeObj == null) {
            throw new MyBusinessException(UserEnum.USER_LOGIN_ERROR);
        }
        String userCode = String.valueOf(userCodeObj);
        UserInfoDto userInfo = userInfoService.getUserInfo(new UserInfoSelReq().setUserCode(userCode));
        if (userInfo == null) {
            throw new MyBusinessException(UserEnum.USER_LOGIN_ERROR);
        }
        return CopyUtil.copy(UserDto.class, userInfo);
    }
}
