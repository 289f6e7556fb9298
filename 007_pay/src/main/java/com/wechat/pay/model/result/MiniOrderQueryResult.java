/*
 * Reply to an order query. It adds the order number, the WeChat transaction id, the trade state
 * and its description, and the total fee to the common fields in WechatBaseResult. Elements not
 * declared here are ignored when the reply is read.
 */
package com.wechat.pay.model.result;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.model.WechatBaseResult;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MiniOrderQueryResult extends WechatBaseResult {

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;

	@JacksonXmlProperty(localName = "transaction_id")
	private String transactionId;

	// 交易状态，见 WechatTradeStateEnum
	@JacksonXmlProperty(localName = "trade_state")
	private String tradeState;

	@JacksonXmlProperty(localName = "trade_state_desc")
	private String tradeStateDesc;

	/**
	 * An Integer, so it stays null when the reply omits total_fee.
	 */
	@JacksonXmlProperty(localName = "total_fee")
	private Integer totalFee;
}
