/*
 * Reply to a unified order. It adds the trade type, the prepay id and code_url to the common reply
 * fields.
 */
package com.wechat.pay.model.result;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.model.WechatBaseResult;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MiniUnifiedOrderResult extends WechatBaseResult {

	@JacksonXmlProperty(localName = "trade_type")
	private String tradeType;

	// 预支付交易会话标识
	@JacksonXmlProperty(localName = "prepay_id")
	private String prepayId;

	@JacksonXmlProperty(localName = "code_url")
	private String codeUrl;

	/**
	 * 业务成功且拿到预支付交易会话标识
	 */
	public boolean resultCheck() {
		// Example: result_code SUCCESS with an empty prepay_id gives false, as does a FAIL result
		// with a non-empty prepay_id.
		return isResultSuccess() && prepayId != null && !prepayId.isEmpty();
	}
}
