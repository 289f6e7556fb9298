/*
 * Contract for three WeChat Pay operations on mini-program orders: placing a unified order,
 * querying an order and requesting a refund. Each takes its own Cond object and returns the
 * matching Result.
 */
package com.wechat.pay.api;

import com.wechat.pay.model.cond.MiniOrderQueryCond;
import com.wechat.pay.model.cond.MiniSecapiPayRefundCond;
import com.wechat.pay.model.cond.MiniUnifiedOrderCond;
import com.wechat.pay.model.result.MiniOrderQueryResult;
import com.wechat.pay.model.result.MiniSecapiPayRefundResult;
import com.wechat.pay.model.result.MiniUnifiedOrderResult;

public interface WechatPayApi {

	/**
	 * 统一下单
	 */
	MiniUnifiedOrderResult unifiedOrder(MiniUnifiedOrderCond cond);

	/**
	 * 订单查询
	 */
	MiniOrderQueryResult orderQuery(MiniOrderQueryCond cond);

	/**
	 * 申请退款
	 */
	MiniSecapiPayRefundResult refund(MiniSecapiPayRefundCond cond);
}
