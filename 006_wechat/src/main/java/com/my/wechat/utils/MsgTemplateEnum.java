/*
 * Defines a fixed set of template notifications. Each constant binds a template id to a header, a
 * title line, a remark line, and hex colors for the title and the remark, all exposed through the
 * WxPbTempMsgInt getters. Several titles and remarks hold %s placeholders that are left
 * unformatted here. A String.format call with one argument per %s fills them. All six fields are
 * final and set once by the constructor, so the constants never change.
 */
package com.my.wechat.utils;

import com.my.wechat.interfaces.WxPbTempMsgInt;

/**
 * 模板通知
 */
public enum MsgTemplateEnum implements WxPbTempMsgInt {

    /**
     * Both the title and the remark are just "%s", so all visible text comes from format
     * arguments; for example, String.format(getTitle(), "x") yields "x".
     */
    OPEN_WIN("y9XJnUSKiQlpmfHJmY-sx41OUwec1EZnCIpRNTdwnP0", "提醒", "%s", "#FF0000",
            "%s", "#FF0000"),

    WAIT_PAY_MSG("GmdfJgwTBAiBbFSMcJ5UVq7A36x5RIG7KY-3XveGL6E", "待支付订单提醒", "您的订单尚未付款，为确保心爱的宝贝早日启程、顺利抵达，记得尽早付款哦~如有疑问请咨询客服，祝生活愉快！", "#FF0000",
            "请及时支付订单，逾期订单将自动取消哦~", "#FF0000"),

    PAY_SUCCESS_MSG("53DnMif9iVnNq2b8qKu6N2aZqmMUKP4A00mGmYWRR4g", "订单支付成功通知", "您的订单已支付成功，感谢您的购买。我们会尽快为您安排发货，请您耐心等待！", "#FF0000",
            "如有任何问题可随时联系在线客服，感谢您的光临，祝您购物愉快！", "#FF0000"),

    /**
     * This is the only constant whose remark color is "#000000" instead of "#FF0000".
     */
    ORDER_SHIP_MSG("-dN4D5SQf9RVKeY6TQiqg5oQKLPlrvqE47Jx0dSY1O8", "订单发货通知", "您购买的%s已经发货啦，正快马加鞭向您飞奔而去。", "#FF0000",
            "请保持收件手机畅通！", "#000000"),

    ORDER_CLOSE_MSG("4EhTXxOoDGaOUsHMJFjcPMl7wLwrqinlJY22bxMYN2U", "订单关闭提醒", "您好，您有一笔订单已关闭，需要购买请再次下单！", "#FF0000",
            "非常抱歉，您的订单因超时已被关闭，点击“详情”查看详细处理信息，如有疑问可直接联系在线客服！", "#FF0000"),

    NO_STOCK_REFUND_MSG("Jv5xxbzrW4sTJi8JB_c-IjXzFQLQ2MJ7jM9mb3TH0KI", "缺货退款通知", "尊敬的客户：由于您购买的某些商品订单量过多，导致商品缺货，详情如下：", "#FF0000",
            "点击“详情”查看缺货订单，申请退款后，款项将会按原付款路径退回。给您造成的不便我们深表歉意，如有疑问请您联系客服”", "#FF0000"),

    REFUND_SUCCESS_MSG("6UOpY_5sJ-3vuE4qLDk7m7wAx3xWWO5dOP3cCmiyyaU", "退款成功通知", "您好，您有一笔成功的退款", "#FF0000",
            "温馨提示：您的订单已退款成功，请注意查收！", "#FF0000"),

    PROFIT_GRANT_MSG1("cXcmX66Mrj9g8Y5EyQcku023kEm2L8FQuSg9StRACyQ", "收益发放通知", "尊敬的%s用户：您今日的签到奖励请查收。", "#FF0000",
            "连续签到可以免费兑换好礼哦~", "#FF0000"),

    PROFIT_GRANT_MSG2("wBwJMTmdpCGmqEe9mwQhmYYtpsn_9yx69DB8-HP8ROM", "收益发放通知", "尊敬的%s用户：您今天还没有使用抽奖机会噢~", "#FF0000",
            "连续每日抽奖，中奖概率更高哦~", "#FF0000"),

    /**
     * Shares its template id and title with PROFIT_GRANT_MSG1 and differs only in the remark, so
     * the tid alone does not identify a single constant.
     */
    PROFIT_GRANT_MSG3("cXcmX66Mrj9g8Y5EyQcku023kEm2L8FQuSg9StRACyQ", "收益发放通知", "尊敬的%s用户：您今日的签到奖励请查收。", "#FF0000",
            "连续签到7天就能免费领取酸奶哦", "#FF0000"),

    EXPIRE_MSG("kVNYm4MQGJIkGqdEyQQiG_dV040Q-QW9QIxHJXz1HZk", "到期通知", "亲爱的%s，您有一张优惠券即将过期", "#FF0000",
            "优惠券明天0点过期，快去使用吧", "#FF0000")
    ;
    private final String tid;
    private final String header;
    private final String title;
    private final String titleColor;
    private final String remark;
    private final String remarkColor;

    /**
     * Prints a page path with the argument substituted for %s; it touches no enum constant.
     */
    public static void main(String[] args) {
        System.out.println(String.format("pages/orderDetail/index?porderId=%s", "圣诞节卡是几点睡"));
    }

    @Override
    public String getTid() {
        return tid;
    }
    @Override
    public String getHeader(){return header;}

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public String getRemarkColor() {
        return remarkColor;
    }

    /**
     * Parameter order is tid, header, title, titleColor, remark, remarkColor. Every constant above
     * lists its strings in this order, so swapping two arguments silently swaps the fields.
     */
    MsgTemplateEnum(final String tid, final String header, final String title, final String titleColor,
                    final String remark, final String remarkColor) {
        this.tid = tid;
        this.header = header;
        this.title = title;
        this.titleColor = titleColor;
        this.remark = remark;
        this.remarkColor = remarkColor;
    }

}
