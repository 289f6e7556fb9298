/*
 * Turns exceptions thrown by controllers into Result failure bodies. Spring picks the handler
 * whose exception type is closest to the thrown one, so the Throwable handler only catches what
 * the validation, business and 404 handlers do not.
 */
package com.movie.mall.api.commons.handler;

import com.commons.base.enums.CommonEnum;
import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.Result;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.NoHandlerFoundException;

@RestControllerAdvice
@RestController
public class ExceptionRestControllerAdvice {

    private static final Logger log = LogManager.getLogger(ExceptionRestControllerAdvice.class);

    @ExceptionHandler(Throwable.class)
    public Result error(Throwable exception) {
        // Unexpected errors are logged with their stack trace, but the client only gets the
        // generic FAILURE result.
        log.error("error catches in ExceptionHandler: " + exception.getMessage(), exception);
        return Result.fail(CommonEnum.FAILURE).setSuccess(false);
    }

    /**
     * 捕获@Valid异常
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public Result bindMethodArgumentNotValidException(MethodArgumentNotValidException exception) {
        // Only the first validation error's default message is returned; if several fields fail,
        // the rest are dropped.
        return Result.fail(exception.getBindingResult().getAllErrors().get(0).getDefaultMessage());
    }

    /**
     * 自定义异常
     */
    @ExceptionHandler(MyBusinessException.class)
    public Result myBusinessException(MyBusinessException exception) {
        // A business exception without a code carries only a message, so the result is built from
        // that message. Otherwise the code and its msg are returned together.
        if(exception.getCode() == null){
            log.error("error catches in MyBusinessException: {}", exception.getMessage());
            return Result.fail(exception.getMessage());
        }
        log.error("error catches in MyBusinessException: {}", exception.getMessage());
        return Result.fail(exception.getCode(), exception.getMsg());
    }

    /**
     * 404 错误返回指定的内容。
     * 找不到处理器时才会抛出NoHandlerFoundException，需配置：
     * spring:
     *   mvc:
     *     throw-exception-if-no-handler-found: true
     */
    @ExceptionHandler(NoHandlerFoundException.class)
    public Result noHandlerFoundException() {
        return Result.fail(CommonEnum.NOT_FOUND).setSuccess(false);
    }
}
