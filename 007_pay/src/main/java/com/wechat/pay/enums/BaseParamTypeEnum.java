/*
 * Supplies the two parameter names under which WechatHttpClient puts the app id and the merchant
 * id. Each request picks one pair through getBaseParamType.
 */
package com.wechat.pay.enums;

/**
 * 请求的基础参数名：支付类接口为 appid/mch_id，企业付款为 mch_appid/mchid
 */
public enum BaseParamTypeEnum {

    WECHAT_PAY("appid", "mch_id"),

    WECHAT_PAY_FOR("mch_appid", "mchid");

    private final String appIdKey;
    private final String mchIdKey;

    BaseParamTypeEnum(String appIdKey, String mchIdKey) {
        this.appIdKey = appIdKey;
        this.mchIdKey = mchIdKey;
    }

    public String getAppIdKey() {
        return appIdKey;
    }

    public String getMchIdKey() {
        return mchIdKey;
    }
}
