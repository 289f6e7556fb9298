/*
 * Request for closing an order by merchant order number. As a BaseWechatHttpRequest typed to
 * WechatBaseResult, it supplies the close-order endpoint from WechatPayUrlConfig, the class the
 * reply is read into, and its own fields as request parameters.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.WechatBaseResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

public class MiniCloseOrderCond extends BaseWechatHttpRequest<WechatBaseResult> {

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;  //商户系统生成的交易订单号

	@Override
	public String getAttachUrl() {
		return WechatPayUrlConfig.getCloseOrderUrl();
	}


	@Override
	public Class<WechatBaseResult> getResponseClass() {
		return WechatBaseResult.class;
	}
	
	/**
	 * Passes this object through WechatCommonUtils.beanToMap and hands the resulting map, with
	 * params, to the inherited putUserParam.
	 */
	@Override
	public void putUserParams(Map<String, String> params) {
		putUserParam(params, WechatCommonUtils.beanToMap(this));
		
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(final String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}


}
