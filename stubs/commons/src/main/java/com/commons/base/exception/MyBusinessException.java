// Stand-in for the maker's com.commons.base library: a business failure shown to the caller, either a plain
// message (no code) or a coded MsgInterface.
package com.commons.base.exception;

import com.commons.base.utils.MsgInterface;

public class MyBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Integer code;
    private final String msg;

    public MyBusinessException(String message) {
        super(message);
        this.code = null;
        this.msg = message;
    }

    public MyBusinessException(MsgInterface msgInterface) {
        super(msgInterface.getMsg());
        this.code = msgInterface.getCode();
        this.msg = msgInterface.getMsg();
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
