/*
 * Reads the app id, merchant number, pay key and API base URL into instance fields and publishes
 * one WechatClient bean built from them; its getters let callers such as Test.main build an
 * equivalent client themselves.
 */
package com.wechat.pay.config;

import com.wechat.pay.utils.httputils.WechatClient;
import com.wechat.pay.utils.httputils.WechatHttpClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WechatPayInitBean {
	
	@Value("${mini.app.id:YOUR_MINI_APP_ID}")
	private String appId;
	
	@Value("${mini.pay.base.url:https://api.mch.weixin.qq.com/}")
	private String baseUrl;
	
	@Value("${mini.pay.app.key:YOUR_MINI_PAY_APP_KEY}")
	private String appKey;
	
	@Value("${mini.pay.app.mch.id:YOUR_MCH_ID}")
	private String appMchId;
	
	@Bean
	public WechatClient wechatClient(){
		// Argument order is app id, merchant number, key, base URL, which is not the field order;
		// Test.main uses the same order.
		return new WechatHttpClient(appId, appMchId, appKey, baseUrl);
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppMchId() {
		return appMchId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}


}
