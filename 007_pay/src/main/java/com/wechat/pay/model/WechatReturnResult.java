/*
 * Builds the fixed XML strings returned to WeChat Pay after a notice: ok() for SUCCESS/OK, and
 * fail(msg) for FAIL with the given message.
 */
package com.wechat.pay.model;

/**
 * 回复微信支付通知的 XML
 */
public class WechatReturnResult {

	public static String ok() {
		return reply("SUCCESS", "OK");
	}

	public static String fail(String msg) {
		return reply("FAIL", msg);
	}

	private static String reply(String code, String msg) {
		return "<xml><return_code><![CDATA[" + code + "]]></return_code><return_msg><![CDATA[" + msg + "]]></return_msg></xml>";
	}
}
