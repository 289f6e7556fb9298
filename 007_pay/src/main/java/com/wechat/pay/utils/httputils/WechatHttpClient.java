/*
 * Holds fixed credentials and a base URL given at construction, and shares one static
 * java.net.http.HttpClient across all instances. syncInvoke builds the parameters, signs them with
 * this instance's key rather than the configured one, posts them, and reads the reply.
 */
package com.wechat.pay.utils.httputils;

import com.wechat.pay.enums.BaseParamTypeEnum;
import com.wechat.pay.utils.SignUtils;
import com.wechat.pay.utils.WechatCommonUtils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 微信支付 v2 客户端：基础参数 + 业务参数 + 随机串，MD5 签名后以 XML POST 到 baseUrl + 接口路径，
 * 返回的 XML 读入请求的返回类型。
 */
public class WechatHttpClient implements WechatClient {

	private static final Logger log = LogManager.getLogger(WechatHttpClient.class);

	private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();

	private final String appId;
	private final String mchId;
	private final String key;
	private final String baseUrl;

	public WechatHttpClient(String appId, String mchId, String key, String baseUrl) {
		this.appId = appId;
		this.mchId = mchId;
		this.key = key;
		this.baseUrl = baseUrl;
	}

	@Override
	public <T> T syncInvoke(BaseWechatHttpRequest<T> request) {
		// A TreeMap, so the XML elements go out sorted by key.
		Map<String, String> params = new TreeMap<>();
		BaseParamTypeEnum baseParamType = request.getBaseParamType();
		params.put(baseParamType.getAppIdKey(), appId);
		params.put(baseParamType.getMchIdKey(), mchId);
		// A new 32-character nonce on each call, so repeating the same request gives a different
		// sign.
		params.put("nonce_str", WechatCommonUtils.nonceStr());
		request.putUserParams(params);
		// Signed last so the sign covers every parameter put above. getSign itself skips the sign
		// key and empty values.
		params.put("sign", SignUtils.getSign(params, key));

		String url = baseUrl + request.getAttachUrl();
		String body;
		try {
			HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(url))
					.header("Content-Type", "text/xml; charset=UTF-8")
					.POST(HttpRequest.BodyPublishers.ofString(WechatCommonUtils.mapToXml(params), StandardCharsets.UTF_8))
					.build();
			// The body is used whatever the HTTP status is. IO and interrupt failures land in the
			// catch below.
			body = HTTP_CLIENT.send(httpRequest, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
		} catch (Exception e) {
			throw new IllegalStateException("微信支付请求失败:" + url, e);
		}
		log.info("微信支付 url:{} 返回:{}", url, body);
		// Any body Jackson can read as XML becomes the response type; elements the class lacks are
		// ignored.
		return WechatCommonUtils.xmlToBean(body, request.getResponseClass());
	}
}
