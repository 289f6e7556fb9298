/*
 * Pairs each trade_state string with a description. Nothing here turns a string into a constant,
 * so callers compare MiniOrderQueryResult.getTradeState() with getState().
 */
package com.wechat.pay.enums;

/**
 * 微信支付交易状态（订单查询 trade_state）
 */
public enum WechatTradeStateEnum {

    SUCCESS("SUCCESS", "支付成功"),
    REFUND("REFUND", "转入退款"),
    NOTPAY("NOTPAY", "未支付"),
    CLOSED("CLOSED", "已关闭"),
    REVOKED("REVOKED", "已撤销"),
    USERPAYING("USERPAYING", "用户支付中"),
    PAYERROR("PAYERROR", "支付失败");

    private final String state;
    private final String desc;

    WechatTradeStateEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
