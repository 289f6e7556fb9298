// Stand-in for the maker's com.commons.base library: the generic failure messages of a result.
package com.commons.base.enums;

import com.commons.base.utils.MsgInterface;

public enum CommonEnum implements MsgInterface {

    FAILURE(500, "系统繁忙，请稍后再试"),
    NOT_FOUND(404, "请求的路径不存在"),
    ;

    private final int code;
    private final String msg;

    CommonEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
