// Stand-in for the maker's com.integral.mall.common library: an error code with its message and HTTP status.
package com.integral.mall.common.api.enums;

import org.springframework.http.HttpStatus;

public interface ErrorCodeEnum {

    Integer getCode();

    String getMsg();

    ErrorCodeEnum setMsg(String msg);

    HttpStatus getHttpStatus();
}
