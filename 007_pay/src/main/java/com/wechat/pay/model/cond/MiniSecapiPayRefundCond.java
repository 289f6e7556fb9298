/*
 * Refund request sent through WechatClient.syncInvoke, whose reply is read as
 * MiniSecapiPayRefundResult. getBaseParamType is not overridden, so the base parameters go under
 * appid and mch_id. Only non-null fields are sent, under their XML names.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.result.MiniSecapiPayRefundResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 申请退款（真实微信支付要求商户证书）
 */
@Getter
@Setter
public class MiniSecapiPayRefundCond extends BaseWechatHttpRequest<MiniSecapiPayRefundResult> {

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;  //商户系统内部的订单号

	@JacksonXmlProperty(localName = "out_refund_no")
	private String outRefundNo;  //商户退款单号

	@JacksonXmlProperty(localName = "total_fee")
	private Integer totalFee;  //订单金额，单位为分

	@JacksonXmlProperty(localName = "refund_fee")
	private Integer refundFee;  //退款金额，单位为分

	@JacksonXmlProperty(localName = "notify_url")
	private String notifyUrl;  //退款结果通知地址

	@Override
	public String getAttachUrl() {
		// WechatHttpClient appends this path to its base URL.
		return WechatPayUrlConfig.getRefundUrl();
	}

	@Override
	public Class<MiniSecapiPayRefundResult> getResponseClass() {
		return MiniSecapiPayRefundResult.class;
	}

	@Override
	public void putUserParams(Map<String, String> params) {
		// beanToMap keys each non-null field by its localName, so totalFee 100 becomes
		// "total_fee"="100". The copy runs before the client computes the sign, so these values
		// are covered by it.
		putUserParam(params, WechatCommonUtils.beanToMap(this));
	}
}
