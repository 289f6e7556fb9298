/*
 * Defines user and login error codes, each an int from 10001 to 10005 paired with a message. They
 * are exposed through MsgInterface so MyBusinessException can carry them to the response.
 */
package com.movie.mall.api.commons.enums;

import com.commons.base.utils.MsgInterface;

public enum UserEnum implements MsgInterface {

    //枚举值
    ACCOUNT_ERROR(10001, "账号或密码错误"),
    USER_LOGIN_ERROR(10002, "登陆已过期！"),
    ACCOUNT_EXIST(10003, "该账号已注册"),
    USER_NO_AUTH(10004, "当前用户无权限访问"),

    NO_ACCESS_RIGHT(10005, "用户不存在，没有访问权限"),


    ;

    //状态码
    private final int code;
    //状态消息
    private final String msg;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    UserEnum(final int code, final String msg) {
        this.code = code;
        this.msg = msg;
    }

}
