// Stand-in for the maker's com.commons.base library: the JSON envelope of every API answer
// ({"success", "code", "msg", "data"}).
package com.commons.base.utils;

import java.io.Serializable;

import com.commons.base.enums.CommonEnum;

public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int SUCCESS_CODE = 200;
    public static final String SUCCESS_MSG = "success";

    private Boolean success;
    private Integer code;
    private String msg;
    private T data;

    public Result() {
    }

    public Result(Boolean success, Integer code, String msg, T data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> Result<T> ok() {
        return ok(null);
    }

    public static <T> Result<T> ok(T data) {
        return new Result<>(true, SUCCESS_CODE, SUCCESS_MSG, data);
    }

    /** A failure with the generic failure code and the given message. */
    public static <T> Result<T> fail(String msg) {
        return fail(CommonEnum.FAILURE.getCode(), msg);
    }

    public static <T> Result<T> fail(Integer code, String msg) {
        return new Result<>(false, code, msg, null);
    }

    public static <T> Result<T> fail(MsgInterface msgInterface) {
        return fail(msgInterface.getCode(), msgInterface.getMsg());
    }

    public Boolean getSuccess() {
        return success;
    }

    public Result<T> setSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    public Integer getCode() {
        return code;
    }

    public Result<T> setCode(Integer code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public Result<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public T getData() {
        return data;
    }

    public Result<T> setData(T data) {
        this.data = data;
        return this;
    }
}
