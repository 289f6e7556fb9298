/*
 * Contract for sending a request and returning the reply as the request's response type.
 */
package com.wechat.pay.utils.httputils;

public interface WechatClient {

	/**
	 * 同步调用微信支付接口
	 */
	<T> T syncInvoke(BaseWechatHttpRequest<T> request);
}
