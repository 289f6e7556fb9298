/*
 * A Spring service that passes each payment request object unchanged to the injected WechatClient,
 * which signs, sends and parses it. Each method's return type follows from the request's generic
 * parameter; for example, MiniUnifiedOrderCond extends
 * BaseWechatHttpRequest<MiniUnifiedOrderResult>, so syncInvoke yields a MiniUnifiedOrderResult.
 */
package com.wechat.pay.api.impl;

import com.wechat.pay.api.WechatPayApi;
import com.wechat.pay.model.cond.MiniOrderQueryCond;
import com.wechat.pay.model.cond.MiniSecapiPayRefundCond;
import com.wechat.pay.model.cond.MiniUnifiedOrderCond;
import com.wechat.pay.model.result.MiniOrderQueryResult;
import com.wechat.pay.model.result.MiniSecapiPayRefundResult;
import com.wechat.pay.model.result.MiniUnifiedOrderResult;
import com.wechat.pay.utils.httputils.WechatClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WechatPayApiImpl implements WechatPayApi {

	/**
	 * Injected by type, and shared by all three calls, so any credentials and base URL it holds
	 * apply to every request.
	 */
	@Autowired
	private WechatClient wechatClient;

	@Override
	public MiniUnifiedOrderResult unifiedOrder(MiniUnifiedOrderCond cond) {
		return wechatClient.syncInvoke(cond);
	}

	@Override
	public MiniOrderQueryResult orderQuery(MiniOrderQueryCond cond) {
		return wechatClient.syncInvoke(cond);
	}

	@Override
	public MiniSecapiPayRefundResult refund(MiniSecapiPayRefundCond cond) {
		return wechatClient.syncInvoke(cond);
	}
}
