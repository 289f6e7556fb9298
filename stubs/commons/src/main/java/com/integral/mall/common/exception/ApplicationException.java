// Stand-in for the maker's com.integral.mall.common library: an application failure carrying an ErrorCodeEnum's
// code (errorId) and message.
package com.integral.mall.common.exception;

import com.integral.mall.common.api.enums.ErrorCodeEnum;

public class ApplicationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Integer errorId;

    public ApplicationException(ErrorCodeEnum errorCode) {
        super(errorCode.getMsg());
        this.errorId = errorCode.getCode();
    }

    public Integer getErrorId() {
        return errorId;
    }
}
