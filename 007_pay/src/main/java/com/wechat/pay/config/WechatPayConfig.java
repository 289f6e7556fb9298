/*
 * Copies the mini program app id, pay key and merchant number from Spring properties into static
 * fields, so static getters can serve code outside Spring. The instance setters run only when
 * Spring builds this bean, and until then every getter returns null.
 */
package com.wechat.pay.config;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 微信小程序支付相关配置
 */
@Configuration
public class WechatPayConfig {

	private static final Logger log = LogManager.getLogger(WechatPayConfig.class);

	// 小程序 appid
	private static String appId;
	// 小程序支付 key
    private static String appKey;
	// 小程序商户号
    private static String appMchId;
    
	/**
	 * Same keys and fallback text after the colon as WechatPayInitBean, so both classes read
	 * identical values.
	 */
	@Value("${mini.app.id:YOUR_MINI_APP_ID}")
	public void setAppId(String appId) {
		WechatPayConfig.appId = appId;
	}
	
	@Value("${mini.pay.app.key:YOUR_MINI_PAY_APP_KEY}")
	public void setAppKey(String appKey) {
		WechatPayConfig.appKey = appKey;
	}
	
	@Value("${mini.pay.app.mch.id:YOUR_MCH_ID}")
	public void setAppMchId(String appMchId) {
		WechatPayConfig.appMchId = appMchId;
	}
    
    public static String getAppId() {
		return appId;
	}
    
    public static String getAppKey() {
		return appKey;
	}
    
    public static String getAppMchId() {
		return appMchId;
	}
	
}
