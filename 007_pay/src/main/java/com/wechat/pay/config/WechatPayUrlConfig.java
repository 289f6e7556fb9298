/*
 * Holds the endpoint address for each pay operation in static fields. Spring fills them from
 * wechatpay.properties on the classpath by calling the @Value setters when it creates this bean.
 * Request classes read the addresses through the static getters in their getAttachUrl methods, so
 * this bean has to be created before any request is built and sent; until then every getter
 * returns null. Because @PropertySource adds the file to the shared environment, other beans in
 * the same context can resolve its keys too.
 */
package com.wechat.pay.config;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource("classpath:wechatpay.properties")
public class WechatPayUrlConfig {

	private static final Logger log = LogManager.getLogger(WechatPayUrlConfig.class);

	
	// 统一下单地址
	private static String unifiedOrderUrl;
	// 订单号查询地址
	private static String orderQueryUrl;
	// 关闭订单接口
	private static String closeOrderUrl;
	// 申请退款接口
	private static String refundUrl;
	// 退款查询接口
	private static String refundQueryUrl;
	
	// 微信企业转款到零钱
	private static String transfersUrl;
	
	// 微信付款码(条码)支付实现 
	private static String microPayUrl;
	
	//微信撤销订单接口
	private static String reversePayUrl;
	
	// 微信查询企业支付到零钱订单(可用于查询企业微信转账订单)
    private static String queryTransferInfoUrl ;

	/**
	 * Setters without text after the colon, like this one, have no fallback, so the key is
	 * expected in the properties file.
	 */
	@Value("${we.url.unified.order}")
	public void setUnifiedOrderUrl(String unifiedOrderUrl) {
		WechatPayUrlConfig.unifiedOrderUrl = unifiedOrderUrl;
	}

	@Value("${we.url.order.query}")
	public void setOrderQueryUrl(String orderQueryUrl) {
		WechatPayUrlConfig.orderQueryUrl = orderQueryUrl;
	}

	@Value("${we.url.close.order}")
	public void setCloseOrderUrl(String closeOrderUrl) {
		WechatPayUrlConfig.closeOrderUrl = closeOrderUrl;
	}

	@Value("${we.url.refund}")
	public void setRefundUrl(String refundUrl) {
		WechatPayUrlConfig.refundUrl = refundUrl;
	}

	@Value("${we.url.refund.query}")
	public void setRefundQueryUrl(String refundQueryUrl) {
		WechatPayUrlConfig.refundQueryUrl = refundQueryUrl;
	}
	
	@Value("${we.transfers}")
	public void setTransfersUrl(String transfersUrl) {
		WechatPayUrlConfig.transfersUrl = transfersUrl;
	}
	
	/**
	 * Falls back to the text after the colon when the key is absent, so transfer queries get an
	 * address without a properties entry.
	 */
	@Value("${we.transfers.query:https://api.mch.weixin.qq.com/mmpaymkttransfers/gettransferinfo}")
	public void setQueryTransferInfoUrl(String queryTransferInfoUrl) {
		WechatPayUrlConfig.queryTransferInfoUrl = queryTransferInfoUrl;
	}
	/**
	 * The fallback after the colon is empty, so without the key getMicroPayUrl returns an empty
	 * string rather than null.
	 */
	@Value("${we.micro.pay.url:}")
	public void setMicroPayUrl(String microPayUrl) {
		WechatPayUrlConfig.microPayUrl = microPayUrl;
	}
	
	@Value("${we.reverse.pay.url}")
	public void setReversePayUrl(String reversePayUrl) {
		WechatPayUrlConfig.reversePayUrl = reversePayUrl;
	}
	
	
	public static String getUnifiedOrderUrl() {
		return unifiedOrderUrl;
	}
	
	public static String getOrderQueryUrl() {
		return orderQueryUrl;
	}

	public static String getCloseOrderUrl() {
		return closeOrderUrl;
	}

	public static String getRefundUrl() {
		return refundUrl;
	}

	public static String getRefundQueryUrl() {
		return refundQueryUrl;
	}

	public static String getTransfersUrl() {
		return transfersUrl;
	}

	public static String getMicroPayUrl() {
		return microPayUrl;
	}

	public static String getReversePayUrl() {
		return reversePayUrl;
	}
	
	
	public static String getQueryTransferInfoUrl() {
		return queryTransferInfoUrl;
	}

}
