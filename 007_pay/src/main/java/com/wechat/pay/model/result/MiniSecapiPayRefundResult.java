/*
 * Reply to a refund request. It adds the merchant order and refund numbers, the WeChat refund id
 * and the refund amount to the common fields in WechatBaseResult.
 */
package com.wechat.pay.model.result;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.model.WechatBaseResult;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MiniSecapiPayRefundResult extends WechatBaseResult {

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;

	@JacksonXmlProperty(localName = "out_refund_no")
	private String outRefundNo;

	// 微信退款单号
	@JacksonXmlProperty(localName = "refund_id")
	private String refundId;

	@JacksonXmlProperty(localName = "refund_fee")
	private Integer refundFee;
}
