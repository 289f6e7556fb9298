/*
 * Describes a pay-by-code (barcode) payment. The caller fills in the order, the amount and the
 * customer's authorization code through the setters. The inherited request machinery takes the
 * endpoint from getAttachUrl and the parameters from putUserParams, and parses the reply into
 * WechatMicroPayResult. Each field carries a Jackson XML element name, and nothing here checks
 * values, formats or which fields are set; totalFee and the time fields are stored exactly as
 * given.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.result.WechatMicroPayResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

public class WechatMicroPayCond extends BaseWechatHttpRequest<WechatMicroPayResult>{
	
	/**
	 * 终端设备号
	 */
	@JacksonXmlProperty(localName = "device_info")
	private String deviceInfo;

	/**
	 * 签名类型
	 */
	@JacksonXmlProperty(localName = "sign_type")
	private String signType;

	/**
	 * 商品描述
	 */
	@JacksonXmlProperty(localName = "body")
	private String body;

	/**
	 * 商品详情，JSON 字符串
	 */
	@JacksonXmlProperty(localName = "detail")
	private String detail;

	/**
	 * 商户可以根据这个进行自定义业务处理
	 */
	@JacksonXmlProperty(localName = "attach")
	private String attach;

	/**
	 * 商户系统订单号
	 */
	@JacksonXmlProperty(localName = "out_trade_no")
	private String outTradeNo;

	/**
	 * 订单总金额，单位为分
	 */
	@JacksonXmlProperty(localName = "total_fee")
	private Integer totalFee;

	/**
	 * 货币类型
	 */
	@JacksonXmlProperty(localName = "fee_type")
	private String feeType;

	/**
	 * 终端IP
	 */
	@JacksonXmlProperty(localName = "spbill_create_ip")
	private String spbillCreateIp;

	/**
	 * 订单优惠标记
	 */
	@JacksonXmlProperty(localName = "goods_tag")
	private String goodsTag;

	/**
	 * 传“no_credit”,则禁止信用卡支付
	 */
	@JacksonXmlProperty(localName = "limit_pay")
	private String limitPay;

	/**
	 * 交易起始时间：文档要求yyyyMMddHHmmss
	 */
	@JacksonXmlProperty(localName = "time_start")
	private String timeStart;

	/**
	 * 交易结束时间：文档要求yyyyMMddHHmmss
	 */
	@JacksonXmlProperty(localName = "time_expire")
	private String timeExpire;

	/**
	 * 开发票入口开放标识
	 */
	@JacksonXmlProperty(localName = "receipt")
	private String receipt;

	/**
	 * 付款码授权码
	 */
	@JacksonXmlProperty(localName = "auth_code")
	private String authCode;

	/**
	 * 指定该笔交易是否进行分账 
	 */
	@JacksonXmlProperty(localName = "profit_sharing")
	private String profitSharing;
	
	
	/**
	 * Reads the micro-pay address at call time rather than caching it, so it reflects
	 * WechatPayUrlConfig once Spring has filled it; the property has an empty fallback, so an
	 * unset key yields an empty string.
	 */
	@Override
	public String getAttachUrl() {
		return  WechatPayUrlConfig.getMicroPayUrl();
	}

	/**
	 * The return type is fixed by the type argument given to BaseWechatHttpRequest, so changing
	 * the reply class means changing both.
	 */
	@Override
	public Class<WechatMicroPayResult> getResponseClass() {
		return WechatMicroPayResult.class;
	}
	
	/**
	 * Passes the whole object to WechatCommonUtils.beanToMap and merges the resulting map into
	 * params through the inherited putUserParam, the same way every request class in these files
	 * does.
	 */
	@Override
	public void putUserParams(Map<String, String> params) {
		putUserParam(params, WechatCommonUtils.beanToMap(this));
		
	}
	

	
	public String getDeviceInfo() {
		return deviceInfo;
	}

	public String getSignType() {
		return signType;
	}

	public String getBody() {
		return body;
	}

	public String getDetail() {
		return detail;
	}

	public String getAttach() {
		return attach;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public Integer getTotalFee() {
		return totalFee;
	}

	public String getFeeType() {
		return feeType;
	}

	public String getSpbillCreateIp() {
		return spbillCreateIp;
	}

	public String getGoodsTag() {
		return goodsTag;
	}

	public String getLimitPay() {
		return limitPay;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public String getTimeExpire() {
		return timeExpire;
	}

	public String getReceipt() {
		return receipt;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getProfitSharing() {
		return profitSharing;
	}

	public void setDeviceInfo(final String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setSignType(final String signType) {
		this.signType = signType;
	}

	public void setBody(final String body) {
		this.body = body;
	}

	/**
	 * Takes the detail JSON as a ready-made string; this object neither builds nor validates it.
	 */
	public void setDetail(final String detail) {
		this.detail = detail;
	}

	public void setAttach(final String attach) {
		this.attach = attach;
	}

	public void setOutTradeNo(final String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	/**
	 * Amount in fen as an Integer, so 12.50 yuan is passed as 1250; null is accepted here.
	 */
	public void setTotalFee(final Integer totalFee) {
		this.totalFee = totalFee;
	}

	public void setFeeType(final String feeType) {
		this.feeType = feeType;
	}

	public void setSpbillCreateIp(final String spbillCreateIp) {
		this.spbillCreateIp = spbillCreateIp;
	}

	public void setGoodsTag(final String goodsTag) {
		this.goodsTag = goodsTag;
	}

	public void setLimitPay(final String limitPay) {
		this.limitPay = limitPay;
	}

	/**
	 * Expects text already formatted as yyyyMMddHHmmss, so a start at 20:30:05 ends in 203005; no
	 * parsing happens here.
	 */
	public void setTimeStart(final String timeStart) {
		this.timeStart = timeStart;
	}

	public void setTimeExpire(final String timeExpire) {
		this.timeExpire = timeExpire;
	}

	public void setReceipt(final String receipt) {
		this.receipt = receipt;
	}

	public void setAuthCode(final String authCode) {
		this.authCode = authCode;
	}

	public void setProfitSharing(final String profitSharing) {
		this.profitSharing = profitSharing;
	}

	
}
