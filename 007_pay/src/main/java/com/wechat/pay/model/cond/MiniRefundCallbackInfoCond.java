/*
 * Filled from the plaintext that CallbackUtils.refundCallback gets by decrypting req_info. When
 * decryption or parsing fails, that method returns a new empty instance, so every field is null
 * and callers detect failure that way, for example by a null outRefundNo.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 退款结果通知中解密后的 req_info
 */
@Getter
@Setter
public class MiniRefundCallbackInfoCond {

	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;  //商户系统内部的订单号

	@JacksonXmlProperty(localName = "out_refund_no")
	private String outRefundNo;  //商户退款单号

	@JacksonXmlProperty(localName = "refund_id")
	private String refundId;  //微信退款单号

	@JacksonXmlProperty(localName = "refund_status")
	private String refundStatus;  //SUCCESS 退款成功，CHANGE 退款异常，REFUNDCLOSE 退款关闭

	/**
	 * An Integer, so it stays null when the element is absent; the element text "100" reads as
	 * 100.
	 */
	@JacksonXmlProperty(localName = "refund_fee")
	private Integer refundFee;  //退款金额，单位为分

	@JacksonXmlProperty(localName = "err_code_des")
	private String errCodeDes;
}
