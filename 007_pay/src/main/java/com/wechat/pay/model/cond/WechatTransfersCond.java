/*
 * Request for a company payment into a user's balance. The caller sets the partner trade number,
 * openid, amount in fen and client IP, and may add a name check and a description. The class
 * supplies the transfers endpoint, names WechatTransfersResult as the reply type and turns its
 * fields into parameters via beanToMap. It is the only request class in these files that overrides
 * getBaseParamType, choosing WECHAT_PAY_FOR.
 */
package com.wechat.pay.model.cond;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.wechat.pay.config.WechatPayUrlConfig;
import com.wechat.pay.enums.BaseParamTypeEnum;
import com.wechat.pay.model.result.WechatTransfersResult;
import com.wechat.pay.utils.WechatCommonUtils;
import com.wechat.pay.utils.httputils.BaseWechatHttpRequest;

import java.util.Map;

/**
 * 企业微信转账
 */
public class WechatTransfersCond extends BaseWechatHttpRequest<WechatTransfersResult> {

	/**
	 * 商户调用企业付款API时使用的TRANSID
	 */
	@JacksonXmlProperty(localName = "partner_trade_no")
	private String partnerTradeNo;
	/**
	 * 用户的openid
	 */
	@JacksonXmlProperty(localName = "openid")
	private String openid;
	/**
	 * 校验用户姓名选项，默认 NO_CHECK 不校验
	 */
	@JacksonXmlProperty(localName = "check_name")
	private String checkName = "NO_CHECK";
	/**
	 * 用户姓名。可选
	 */
	@JacksonXmlProperty(localName = "re_user_name")
	private String reUserName;
	/**
	 * 企业付款金额，单位为分
	 */
	@JacksonXmlProperty(localName = "amount")
	private Integer amount;

	/**
	 * 企业付款操作说明信息。可选
	 */
	@JacksonXmlProperty(localName = "desc")
	private String desc;
	/**
	 * 终端IP
	 */
	@JacksonXmlProperty(localName = "spbill_create_ip")
	private String spbillCreateIp;

	/**
	 * Read on each call, so it reflects WechatPayUrlConfig once Spring has set it.
	 */
	@Override
	public String getAttachUrl() {
		return WechatPayUrlConfig.getTransfersUrl();
	}

	@Override
	public Class<WechatTransfersResult> getResponseClass() {
		return WechatTransfersResult.class;
	}
	
	@Override
	public void putUserParams(Map<String, String> params) {
		putUserParam(params, WechatCommonUtils.beanToMap(this));
		
	}
	
	/**
	 * Switches the parent to the WECHAT_PAY_FOR set of base parameters instead of the inherited
	 * choice; the other request classes here keep the parent's default.
	 */
	@Override
	public BaseParamTypeEnum getBaseParamType() {
		return BaseParamTypeEnum.WECHAT_PAY_FOR;
	}


	public String getPartnerTradeNo() {
		return partnerTradeNo;
	}

	public String getOpenid() {
		return openid;
	}

	public String getCheckName() {
		return checkName;
	}

	public String getReUserName() {
		return reUserName;
	}

	public Integer getAmount() {
		return amount;
	}

	public String getDesc() {
		return desc;
	}

	public String getSpbillCreateIp() {
		return spbillCreateIp;
	}

	public void setPartnerTradeNo(final String partnerTradeNo) {
		this.partnerTradeNo = partnerTradeNo;
	}

	public void setOpenid(final String openid) {
		this.openid = openid;
	}

	/**
	 * Overwrites the NO_CHECK starting value, including with null.
	 */
	public void setCheckName(final String checkName) {
		this.checkName = checkName;
	}

	public void setReUserName(final String reUserName) {
		this.reUserName = reUserName;
	}

	/**
	 * Amount in fen, so 1 yuan is 100; as an Integer it may be left null.
	 */
	public void setAmount(final Integer amount) {
		this.amount = amount;
	}

	public void setDesc(final String desc) {
		this.desc = desc;
	}

	public void setSpbillCreateIp(final String spbillCreateIp) {
		this.spbillCreateIp = spbillCreateIp;
	}


}
