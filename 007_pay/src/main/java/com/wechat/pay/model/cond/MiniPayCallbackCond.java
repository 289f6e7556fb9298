/*
 * Holds the fields that CallbackUtils.payCallback reads from a notice once its result codes and
 * sign have passed. Other notice elements are ignored because the shared mapper does not fail on
 * unknown properties.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付结果通知
 */
@Getter
@Setter
public class MiniPayCallbackCond {

	@JacksonXmlProperty(localName = "openid")
	private String openid;

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;  //商户系统内部的订单号

	@JacksonXmlProperty(localName = "transaction_id")
	private String transactionId;  //微信支付订单号

	@JacksonXmlProperty(localName = "total_fee")
	private Integer totalFee;  //订单金额，单位为分

	@JacksonXmlProperty(localName = "time_end")
	private String timeEnd;  //支付完成时间 yyyyMMddHHmmss
}
