/*
 * Catalog of response codes and messages that implements ErrorCodeEnum; each constant pairs a
 * numeric code and a display message with an HttpStatus. Controllers read code and msg from a
 * constant, as AdminUserController does with PASSWORD_RESET. Four constants reuse the standard
 * HTTP value as their code: 200, 500, 400 and 403. The rest use app-specific numbers in bands:
 * 212–224, 10001–10006, 20001–20010, 30001–30003, 40001–40002, 50001 and 60001–60003. The fluent
 * setters change the constants in place.
 */
package com.movie.mall.admin.enums;

import com.integral.mall.common.api.enums.ErrorCodeEnum;

import org.springframework.http.HttpStatus;

public enum CommonCodeEnum implements ErrorCodeEnum {


    SUCCESS(HttpStatus.OK.value(), "success", HttpStatus.OK),

    INTERNAL_SERVER_ERROR(HttpStatus.INTERNAL_SERVER_ERROR.value(), "服务器内部错误", HttpStatus.INTERNAL_SERVER_ERROR),

    BAD_REQUES(HttpStatus.BAD_REQUEST.value(), "参数验证失败", HttpStatus.BAD_REQUEST),

    /**
     * Code 212 paired with HttpStatus.FORBIDDEN, so the app code and the HTTP status differ here.
     */
    NO_ACCESS_RIGHT(212, "用户不存在，没有访问权限", HttpStatus.FORBIDDEN),

    ALREADY_EXIT(213, "用户已存在", HttpStatus.ALREADY_REPORTED),

    SIGN_FAIL(214, "签到失败", HttpStatus.OK),

    OPERATION_BUSY(215, "操作频繁，请勿重复点击", HttpStatus.OK),

    FORBID(216, "操作异常，", HttpStatus.OK),

    GET_USERINFO_FAIL(217, "获取用户信息异常，", HttpStatus.OK),

    SIGN_REPEAT(218, "您已签到，", HttpStatus.OK),

    USER_FROZEN(HttpStatus.FORBIDDEN.value(), "您的账号已被冻结,请联系客服!", HttpStatus.FORBIDDEN),

    NO_STOCK(220, "已抢完", HttpStatus.OK),

    OTHER_OPEN_RED_NO_CHANCE(221, "今日没有机会再领取", HttpStatus.OK),

    NO_ZTO_VIP(222, "用户未开通中通会员卡", HttpStatus.OK),

    ZTO_VIP_SUBSIDY_NO_ENOUGH(223, "会员补贴金不足", HttpStatus.OK),

    ZTO_VIP_EXCHANGE_AMT_NO_ENOUGH(224, "会员兑换金不足", HttpStatus.OK),

    ACCOUNT_ERROR(10001, "账号或密码错误", HttpStatus.OK),

    USER_LOGIN_ERROR(10002, "登陆已过期！", HttpStatus.OK),

    ACCOUNT_EXIST(10003, "该账号已注册", HttpStatus.OK),

    USER_NO_AUTH(10004, "当前用户无权限访问", HttpStatus.OK),

    PASSWORD_RESET(10005, "密码重置成功", HttpStatus.OK),

    MOBILE_FAIL(10006, "手机号异常", HttpStatus.OK),


    ADDRESS_EXC(20001, "用户收货地址数据异常", HttpStatus.OK),

    NO_POINT(20002, "账户积分不足", HttpStatus.OK),

    PRODUCT_OVERDUE(20005, "商品数据异常！", HttpStatus.OK),

    NO_ACTIVITY(20006, "该活动不在线！", HttpStatus.OK),

    AWARD_ERROR(20007, "奖品获取失败！", HttpStatus.OK),

    FINISH_TIMES(20010, "抽奖次数已用完", HttpStatus.OK),

    AUTH_FAIL(30001, " 授权失败！", HttpStatus.OK),

    CHECK_SIGN_FAIL(30002, "验签失败！", HttpStatus.OK),

    DECRYPT_FAIL(30003, "解密失败！", HttpStatus.OK),

    ORDER_GET_FAIL(40001, "订单获取失败！", HttpStatus.OK),

    ORDER_CANCEL_FAIL(40002, "订单取消失败！", HttpStatus.OK),

    PAY_RESULT_GET_FAIL(50001, "支付结果获取失败！", HttpStatus.OK),

    UNICOM_USER_NULL(60001, "请授权后再访问！", HttpStatus.OK),

    UNICOM_POINTS_SEARCH_ERROR(60002, "积分查询失败！", HttpStatus.OK),

    UNICOM_POINTS_NOT_ENOUGH(60003, "积分不足！", HttpStatus.OK);

    private Integer code;

    private String msg;

    private HttpStatus httpStatus;

    CommonCodeEnum(Integer code, String msg, HttpStatus httpStatus) {
        this.code = code;
        this.msg = msg;
        this.httpStatus = httpStatus;
    }

    /**
     * Enum constants are single instances shared across the JVM, so this overwrites the code for
     * every later use of the constant rather than for a copy; it returns this for chaining.
     */
    public CommonCodeEnum setCode(Integer code) {
        this.code = code;
        return this;
    }

    public CommonCodeEnum setHttpStatus(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
        return this;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public CommonCodeEnum setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public HttpStatus getHttpStatus() {
        return null;
    }
}
