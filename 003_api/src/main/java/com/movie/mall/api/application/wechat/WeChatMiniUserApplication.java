/*
 * Implements WeChat mini-program login and phone-number binding on top of the shared helpers.
 * login turns the mini-program code into an openId, finds or creates the user with that openId,
 * and returns a token built from the user code. authPhone needs a logged-in user and uses the
 * cached access token to exchange a phone-number code for the number. It then stores the number on
 * the user and returns it. New users get a Snowflake user code and no mobile, so login reports a
 * null mobile for them.
 */
package com.movie.mall.api.application.wechat;

import com.alibaba.fastjson.JSON;
import com.commons.base.exception.MyBusinessException;
import com.movie.mall.api.commons.enums.UserEnum;
import com.movie.mall.api.commons.global.GlobalHolder;
import com.movie.mall.api.model.cond.wechat.WeChatMiniUserLoginCond;
import com.movie.mall.api.model.cond.wechat.WeChatMiniUserPhoneNumberAuthCond;
import com.movie.mall.api.model.vo.wechat.WeChatMiniUserLoginVo;
import com.movie.mall.api.model.vo.wechat.WeChatMiniUserPhoneNumberAuthVo;
import com.movie.mall.common.jwt.TokenUtil;
import com.movie.mall.common.utils.SnowFlake;
import com.movie.mall.entity.UserInfoEntity;
import com.movie.mall.model.dto.user.UserInfoDto;
import com.movie.mall.model.req.user.UserInfoSelReq;
import com.movie.mall.model.req.user.UserInfoUpdReq;
import com.movie.mall.service.UserInfoService;
import com.my.wechat.api.WxMiniUserApi;
import com.my.wechat.model.cond.WxMiniPhoneNumGetCond;
import com.my.wechat.model.result.WxCode2SessionResult;
import com.my.wechat.model.result.WxMiniPhoneNumGetResult;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 微信小程序用户管理
 */
@Component
public class WeChatMiniUserApplication extends WeChatMiniAbstractApplication {

    private static final Logger log = LogManager.getLogger(WeChatMiniUserApplication.class);
    @Resource
    private WxMiniUserApi wxMiniUserApi;
    @Resource
    private UserInfoService userInfoService;


    /**
     * 微信小程序用户登录
     */
    public WeChatMiniUserLoginVo login(WeChatMiniUserLoginCond cond) {
        // The openId from code2Session is the only identity key; the user row is matched or
        // created by it.
        WxCode2SessionResult wxCode2SessionResult = super.getWxCode2SessionResult(cond.getCode());
        String openId = wxCode2SessionResult.getOpenId();
        log.info("openId:{}", openId);

        String userCode = "";
        //openid获取用户信息
        UserInfoDto userInfo = userInfoService.getUserInfo(new UserInfoSelReq().setOpenId(openId));
        //添加用户信息
        if (userInfo == null) {
            UserInfoEntity userInfoEntity = addUserInfoEntity(openId);
            userCode = userInfoEntity.getUserCode();
        } else {
            userCode = userInfo.getUserCode();
        }


        WeChatMiniUserLoginVo loginVo = new WeChatMiniUserLoginVo();
        loginVo.setToken(createToken(userCode));
        // A user created by this call has no stored mobile yet, so null is returned; an existing
        // user gets the stored mobile.
        loginVo.setMobile(userInfo == null ? null : userInfo.getMobile());

        return loginVo;
    }

    /**
     * 获取手机号
     */
    public WeChatMiniUserPhoneNumberAuthVo authPhone(WeChatMiniUserPhoneNumberAuthCond cond) {
        String userCode = GlobalHolder.getCurrentLoginUser().getUserCode();

        // The access token comes from getAccessToken, which serves the Redis copy and asks WeChat
        // only on a miss.
        WxMiniPhoneNumGetCond wxMiniPhoneNumGetCond = new WxMiniPhoneNumGetCond(super.getAccessToken());
        wxMiniPhoneNumGetCond.setCode(cond.getPhoneNumberCode());
        WxMiniPhoneNumGetResult phoneNumber = wxMiniUserApi.getPhoneNumber(wxMiniPhoneNumGetCond);

        log.info("userCode:{}, phoneNumber result,{}", userCode, JSON.toJSONString(phoneNumber));

        // A null result, missing phone info or an empty number all end in NO_ACCESS_RIGHT, and the
        // user row is left unchanged.
        if (phoneNumber == null || phoneNumber.getPhoneInfo() == null || StringUtils.isEmpty(phoneNumber.getPhoneInfo().getPurePhoneNumber())) {
            throw new MyBusinessException(UserEnum.NO_ACCESS_RIGHT);
        }

        WeChatMiniUserPhoneNumberAuthVo authMobileVO = new WeChatMiniUserPhoneNumberAuthVo();
        authMobileVO.setMobile(phoneNumber.getPhoneInfo().getPurePhoneNumber());

        //用户修改
        UserInfoUpdReq userInfoUpdReq = new UserInfoUpdReq().setUserCodeWhere(userCode);
        userInfoUpdReq.setMobile(authMobileVO.getMobile());
        // A false result is only logged; the number is still returned to the caller.
        boolean updBool = userInfoService.updateByParam(userInfoUpdReq);
        if (!updBool) {
            log.warn("user mobile update fail, userCode:{}", userCode);
        }
        return authMobileVO;

    }


    /**
     * 添加用户
     */
    private UserInfoEntity addUserInfoEntity(String openId) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setOpenId(openId);
        // This Snowflake id becomes the user code that createToken puts into the token and that
        // authPhone uses as its update key.
        userInfoEntity.setUserCode(String.valueOf(SnowFlake.getNewId()));

        userInfoService.insertUserInfo(userInfoEntity);

        return userInfoEntity;
    }

    /**
     * 创建token
     */
    private String createToken(String userCode) {
        Map<String, Object> tokenMap = new HashMap<>(2);
        // The token map holds only the user code and the creation time in epoch milliseconds.
        tokenMap.put("userCode", userCode);
        tokenMap.put("generateTime", System.currentTimeMillis());
        return TokenUtil.createToken(tokenMap);
    }
}
