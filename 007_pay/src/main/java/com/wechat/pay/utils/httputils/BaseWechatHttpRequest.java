/*
 * Abstract request that WechatHttpClient.syncInvoke drives. It calls getBaseParamType for the key
 * names, putUserParams for the business fields, getAttachUrl for the path, and getResponseClass to
 * read the reply.
 */
package com.wechat.pay.utils.httputils;

import com.wechat.pay.enums.BaseParamTypeEnum;

import java.util.Map;

/**
 * 微信支付请求：接口路径、返回类型与业务参数；基础参数、随机串与签名由 WechatClient 加上。
 */
public abstract class BaseWechatHttpRequest<T> {

	/**
	 * 接口路径，拼在微信支付地址之后
	 */
	public abstract String getAttachUrl();

	public abstract Class<T> getResponseClass();

	/**
	 * 放入业务参数
	 */
	public abstract void putUserParams(Map<String, String> params);

	/**
	 * Subclasses that need mch_appid/mchid override this to return WECHAT_PAY_FOR.
	 */
	public BaseParamTypeEnum getBaseParamType() {
		return BaseParamTypeEnum.WECHAT_PAY;
	}

	/**
	 * putAll replaces any key already present, including the base parameters the client put first.
	 */
	protected void putUserParam(Map<String, String> params, Map<String, String> userParams) {
		params.putAll(userParams);
	}
}
