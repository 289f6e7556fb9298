/*
 * Base of every reply class, filled from the reply XML by Jackson. Both checks compare against
 * SUCCESS case-sensitively, and calling equals on the constant makes a missing (null) code count
 * as failure rather than throw.
 */
package com.wechat.pay.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 微信支付返回的公共字段：return_code 为通信结果，result_code 为业务结果
 */
@Getter
@Setter
public class WechatBaseResult {

	private static final String SUCCESS = "SUCCESS";

	@JacksonXmlProperty(localName = "return_code")
	private String returnCode;

	@JacksonXmlProperty(localName = "return_msg")
	private String returnMsg;

	@JacksonXmlProperty(localName = "appid")
	private String appId;

	@JacksonXmlProperty(localName = "mch_id")
	private String mchId;

	@JacksonXmlProperty(localName = "nonce_str")
	private String nonceStr;

	@JacksonXmlProperty(localName = "sign")
	private String sign;

	@JacksonXmlProperty(localName = "result_code")
	private String resultCode;

	@JacksonXmlProperty(localName = "err_code")
	private String errCode;

	@JacksonXmlProperty(localName = "err_code_des")
	private String errCodeDes;

	/**
	 * 通信成功
	 */
	public boolean isSuccess() {
		return SUCCESS.equals(returnCode);
	}

	/**
	 * 业务成功
	 */
	public boolean isResultSuccess() {
		return SUCCESS.equals(resultCode);
	}

	/**
	 * 失败原因：通信失败时为 return_msg，否则为 err_code_des
	 */
	public String getMsg() {
		// For example, return_code FAIL gives return_msg; return_code SUCCESS with result_code
		// FAIL gives err_code_des; if both succeed it still returns err_code_des, which is null
		// when the reply has none.
		return isSuccess() ? errCodeDes : returnMsg;
	}
}
