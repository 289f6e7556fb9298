/*
 * Unified-order request sent through WechatClient.syncInvoke, whose reply is read as
 * MiniUnifiedOrderResult. Fields left null, such as timeExpire, are left out of the parameters
 * entirely because beanToMap skips nulls. The base parameters use appid and mch_id because
 * getBaseParamType is not overridden.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.result.MiniUnifiedOrderResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 小程序统一下单（JSAPI）
 */
@Getter
@Setter
public class MiniUnifiedOrderCond extends BaseWechatHttpRequest<MiniUnifiedOrderResult> {

	@JacksonXmlProperty(localName = "body")
	private String body;  //商品描述

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;  //商户系统内部的订单号

	@JacksonXmlProperty(localName = "total_fee")
	private Integer totalFee;  //订单总金额，单位为分

	@JacksonXmlProperty(localName = "spbill_create_ip")
	private String spbillCreateIp;  //终端IP

	@JacksonXmlProperty(localName = "time_start")
	private String timeStart;  //交易起始时间 yyyyMMddHHmmss

	@JacksonXmlProperty(localName = "time_expire")
	private String timeExpire;  //交易结束时间 yyyyMMddHHmmss

	@JacksonXmlProperty(localName = "notify_url")
	private String notifyUrl;  //支付结果通知地址

	/**
	 * Preset, so trade_type=JSAPI is sent unless a caller sets it to another value or to null,
	 * which drops it from the parameters.
	 */
	@JacksonXmlProperty(localName = "trade_type")
	private String tradeType = "JSAPI";

	@JacksonXmlProperty(localName = "openid")
	private String openid;  //用户在小程序下的openid

	@Override
	public String getAttachUrl() {
		// Appended by WechatHttpClient to its base URL to form the POST target.
		return WechatPayUrlConfig.getUnifiedOrderUrl();
	}

	@Override
	public Class<MiniUnifiedOrderResult> getResponseClass() {
		return MiniUnifiedOrderResult.class;
	}

	@Override
	public void putUserParams(Map<String, String> params) {
		// Copies every non-null field under its XML name, for example totalFee 1 as
		// "total_fee"="1". The client puts these after appid, mch_id and nonce_str, so a field
		// with one of those names would replace it.
		putUserParam(params, WechatCommonUtils.beanToMap(this));
	}
}
