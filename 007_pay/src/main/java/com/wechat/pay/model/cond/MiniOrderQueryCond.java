/*
 * Order query request that names the order by WeChat transaction id, merchant order number or
 * both. It reads the order-query endpoint from WechatPayUrlConfig and declares
 * MiniOrderQueryResult as the reply type for the inherited request machinery.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.result.MiniOrderQueryResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

public class MiniOrderQueryCond extends BaseWechatHttpRequest<MiniOrderQueryResult>{

	/**
	 * The localName values give the XML element names Jackson uses for these fields; Test.main
	 * sets only outTradeNo, leaving this one null.
	 */
	@JacksonXmlProperty(localName = "transaction_id")
	private String transactionId;  //微信的订单号

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;  //商户系统内部的订单号

	
	
	@Override
	public String getAttachUrl() {
		return WechatPayUrlConfig.getOrderQueryUrl();
	}


	@Override
	public Class<MiniOrderQueryResult> getResponseClass() {
		return MiniOrderQueryResult.class;
	}
	
	@Override
	public void putUserParams(Map<String, String> params) {
		putUserParam(params, WechatCommonUtils.beanToMap(this));
		
	}
	

	public String getTransactionId() {
		return transactionId;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setTransactionId(final String transactionId) {
		this.transactionId = transactionId;
	}

	public void setOutTradeNo(final String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

}
