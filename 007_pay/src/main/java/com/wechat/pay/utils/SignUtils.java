/*
 * Produces the MD5 signature that WechatHttpClient attaches to requests and that CallbackUtils
 * checks on pay notices. It also produces the lowercase hex MD5 from which CallbackUtils derives
 * the refund-notice AES key.
 */
package com.wechat.pay.utils;

import com.wechat.pay.config.WechatPayConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付 MD5 签名：非空参数（sign 除外）按键名排序拼成 k=v&amp;...，末尾加 &amp;key=API密钥，MD5 后转大写
 */
public final class SignUtils {

	private SignUtils() {
	}

	/**
	 * 用配置的小程序支付 key 签名
	 */
	public static String getSign(Map<String, String> params) {
		return getSign(params, WechatPayConfig.getAppKey());
	}

	public static String getSign(Map<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		// Copying into a TreeMap sorts the keys in natural String order and leaves the caller's
		// map unchanged. For example, {b=2, a=1, sign=X, c=""} with key K gives "a=1&b=2&key=K". A
		// null key makes the copy throw NullPointerException.
		new TreeMap<>(params).forEach((k, v) -> {
			if (!"sign".equals(k) && v != null && !v.isEmpty()) {
				sb.append(k).append('=').append(v).append('&');
			}
		});
		sb.append("key=").append(key);
		return md5Hex(sb.toString()).toUpperCase();
	}

	/**
	 * 小写 MD5 十六进制串
	 */
	public static String md5Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x turns a negative byte into its unsigned value (-1 gives "ff"), so each of
				// the 16 bytes yields exactly two characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide MD5, so this only converts the checked
			// exception.
			throw new IllegalStateException(e);
		}
	}
}
