/*
 * Queries a company payment by the partner trade number used when it was made. It reads the
 * address from WechatPayUrlConfig and parses the reply into WechatQueryTransfersResult.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.model.result.WechatQueryTransfersResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

/**
 * 企业微信转账查询
 */
public class WechatTransfersQueryCond extends BaseWechatHttpRequest<WechatQueryTransfersResult> {

	
	
	/**
	 * 商户调用企业付款API 时使用的单号
	 */
	@JacksonXmlProperty(localName = "partner_trade_no")
	private String partnerTradeNo;

	/**
	 * The transfer-query property has a fallback address, so this returns a value whenever
	 * WechatPayUrlConfig has been created, even without the key.
	 */
	@Override
	public String getAttachUrl() {
		return WechatPayUrlConfig.getQueryTransferInfoUrl();
	}

	@Override
	public Class<WechatQueryTransfersResult> getResponseClass() {
		return WechatQueryTransfersResult.class;
	}
	
	@Override
	public void putUserParams(Map<String, String> params) {
		putUserParam(params, WechatCommonUtils.beanToMap(this));
		
	}
	

	public String getPartnerTradeNo() {
		return partnerTradeNo;
	}

	public void setPartnerTradeNo(final String partnerTradeNo) {
		this.partnerTradeNo = partnerTradeNo;
	}


}
