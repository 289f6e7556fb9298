/*
 * Provides WeChat mini-program helpers shared by subclasses: exchanging a login code for session
 * data and obtaining the API access token. Both use the mini app id and secret from
 * ManagerCompConfig. The access token is cached in Redis under one fixed key, so every caller
 * reuses the same token. A new token is fetched from WeChat only after the cache entry has
 * expired.
 */
package com.movie.mall.api.application.wechat;

import com.commons.base.exception.MyBusinessException;
import com.commons.redis.lettuce.RedisClient;
import com.movie.mall.manager.config.ManagerCompConfig;
import com.my.wechat.api.WxAuthApi;
import com.my.wechat.api.WxBaseApi;
import com.my.wechat.model.cond.WxAccessTokenGetCond;
import com.my.wechat.model.cond.WxCode2SessionCond;
import com.my.wechat.model.result.WxAccessTokenGetResult;
import com.my.wechat.model.result.WxCode2SessionResult;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public abstract class WeChatMiniAbstractApplication {

    private static final Logger log = LogManager.getLogger(WeChatMiniAbstractApplication.class);

    @Resource
    private WxAuthApi wxAuthApi;

    @Resource
    private WxBaseApi wxBaseApi;

    @Resource
    private RedisClient redisClient;

    /**
     * code验证
     */
    public WxCode2SessionResult getWxCode2SessionResult(String code) {
        WxCode2SessionCond wxCode2SessionCond = new WxCode2SessionCond();
        wxCode2SessionCond.setJsCode(code);
        wxCode2SessionCond.setAppId(ManagerCompConfig.getMiniAppId());//appId
        wxCode2SessionCond.setSecret(ManagerCompConfig.getMiniAppSecret());//app密钥
        return wxAuthApi.code2Session(wxCode2SessionCond);
    }

    /**
     * 获取token
     */
    public String getAccessToken() {
        try {


            // A cached value is returned as it is; only a null lookup triggers a fetch from
            // WeChat.
            String token = redisClient.get("WECHAT:MINI:LOGIN:TOKEN:DYP:");
            if (token != null) {
                return token;
            }
            WxAccessTokenGetCond wxAccessTokenGetCond = new WxAccessTokenGetCond();
            wxAccessTokenGetCond.setAppId(ManagerCompConfig.getMiniAppId());
            wxAccessTokenGetCond.setSecret(ManagerCompConfig.getMiniAppSecret());
            WxAccessTokenGetResult accessToken = wxBaseApi.getAccessToken(wxAccessTokenGetCond);
            // The 3600 expiry bounds how long one token is reused before WeChat is asked again.
            redisClient.setex("WECHAT:MINI:LOGIN:TOKEN:DYP:", accessToken.getAccessToken(), 3600);//token放入redis中
            return accessToken.getAccessToken();
        } catch (Exception e) {
            log.error("获取token失败！");
            throw new MyBusinessException("获取token失败！");
        }
    }

}
