/*
 * Request that reverses a payment, naming the order by merchant order number or WeChat transaction
 * id. It takes its address from WechatPayUrlConfig.getReversePayUrl and expects
 * WechatReversePayResult back.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.result.WechatReversePayResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

public class WechatReversePayCond extends BaseWechatHttpRequest<WechatReversePayResult>{
	
	/**
	 * 商户系统订单号
	 */
	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;

	/**
	 * 微信订单号
	 */
	@JacksonXmlProperty(localName = "transaction_id")
	private String transactionId;

	/**
	 * The reverse-pay property has no fallback in WechatPayUrlConfig, so this address comes only
	 * from the properties file.
	 */
	@Override
	public String getAttachUrl() {
		return WechatPayUrlConfig.getReversePayUrl();
	}

	@Override
	public Class<WechatReversePayResult> getResponseClass() {
		return WechatReversePayResult.class;
	}
	
	/**
	 * The whole object goes through beanToMap, and putUserParam merges the resulting map into
	 * params.
	 */
	@Override
	public void putUserParams(Map<String, String> params) {
		putUserParam(params, WechatCommonUtils.beanToMap(this));
		
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setOutTradeNo(final String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setTransactionId(final String transactionId) {
		this.transactionId = transactionId;
	}

	
	
}
