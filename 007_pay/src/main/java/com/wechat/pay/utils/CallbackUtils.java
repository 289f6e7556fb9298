/*
 * Turns the XML that WeChat Pay posts for pay and refund results into beans, catching every
 * failure instead of throwing it. payCallback reads the XML twice: first as a map, to check both
 * result codes and recompute the sign with the configured key, and then as MiniPayCallbackCond.
 * refundCallback decrypts req_info and reads the plaintext as MiniRefundCallbackInfoCond.
 */
package com.wechat.pay.utils;

import com.wechat.pay.config.WechatPayConfig;
import com.wechat.pay.model.cond.MiniPayCallbackCond;
import com.wechat.pay.model.cond.MiniRefundCallbackInfoCond;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 微信支付通知的校验与解析
 */
public final class CallbackUtils {

	private static final Logger log = LogManager.getLogger(CallbackUtils.class);

	private static final String SUCCESS = "SUCCESS";

	private CallbackUtils() {
	}

	/**
	 * 支付结果通知：支付成功且签名正确时返回通知内容，否则返回 null
	 */
	public static MiniPayCallbackCond payCallback(String xml) {
		try {
			Map<String, String> params = WechatCommonUtils.xmlToMap(xml);
			// A missing code is null and fails here too. This check runs before the sign check, so
			// a FAIL notice is logged as a non-success result even if its sign is wrong.
			if (!SUCCESS.equals(params.get("return_code")) || !SUCCESS.equals(params.get("result_code"))) {
				log.warn("支付通知非成功结果:{}", xml);
				return null;
			}
			// With no sign element the comparison is against null and is false. The comparison is
			// case-sensitive, and getSign returns uppercase hex.
			if (!SignUtils.getSign(params).equals(params.get("sign"))) {
				log.warn("支付通知签名错误:{}", xml);
				return null;
			}
			return WechatCommonUtils.xmlToBean(xml, MiniPayCallbackCond.class);
		} catch (Exception e) {
			log.error("支付通知解析失败:{} {}", xml, e.toString());
			return null;
		}
	}

	/**
	 * 退款结果通知：req_info 经 Base64 解码后以 API 密钥的小写 MD5 为 key 做 AES-256-ECB 解密（PKCS#7 填充），
	 * 得到退款信息；无法解密时返回空的退款信息
	 */
	public static MiniRefundCallbackInfoCond refundCallback(String xml) {
		try {
			// If req_info is missing, decoding null throws NullPointerException, which the catch
			// turns into an empty result.
			String reqInfo = WechatCommonUtils.xmlToMap(xml).get("req_info");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The MD5 digest is 16 bytes, so md5Hex gives 32 hex characters. As UTF-8 these are 32
			// bytes, which makes the key an AES-256 key.
			byte[] key = SignUtils.md5Hex(WechatPayConfig.getAppKey()).getBytes(StandardCharsets.UTF_8);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			String info = new String(cipher.doFinal(Base64.getDecoder().decode(reqInfo)), StandardCharsets.UTF_8);
			return WechatCommonUtils.xmlToBean(info, MiniRefundCallbackInfoCond.class);
		} catch (Exception e) {
			log.error("退款通知解密失败:{} {}", xml, e.toString());
			return new MiniRefundCallbackInfoCond();
		}
	}
}
