/*
 * Turns exceptions thrown while handling admin requests into Result replies instead of raw error
 * pages. Spring calls the handler whose declared exception type is closest to the thrown one, so
 * the Throwable handler only catches what the narrower handlers do not. Those narrower handlers
 * cover bean-validation failures, business and application exceptions, unknown paths and oversized
 * uploads. Each handler either passes the exception's own code and text through or maps the case
 * to a fixed CommonEnum code.
 */
package com.movie.mall.admin.handler;

import com.commons.base.enums.CommonEnum;
import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.Result;
import com.integral.mall.common.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.multipart.MaxUploadSizeExceededException;
import org.springframework.web.servlet.NoHandlerFoundException;

/**
 * @description 统一异常处理
 */
@RestControllerAdvice
@RestController
public class ExceptionRestControllerAdvice {
    private static final Logger log = LogManager.getLogger(ExceptionRestControllerAdvice.class);
    //系统异常处理
    @ExceptionHandler(value = Throwable.class)
    public Result error ( Throwable exception ) {
        // The full stack trace is logged here, but the caller only gets the generic FAILURE code,
        // so internal messages never reach the reply.
        log.error("error catches in ExceptionHandler: " + exception.getMessage(),exception);
        return Result.fail(CommonEnum.FAILURE).setSuccess(false);
    }

    // 参数错误
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public Result bindMethodArgumentNotValidException( MethodArgumentNotValidException exception ) {
        log.error(exception.getMessage());
        // Only the first binding error is returned, even if several fields failed. For example, a
        // request without id bound to IdBeanCond yields its @NotNull text "参数错误！".
        ObjectError error = exception.getBindingResult().getAllErrors().get(0);
        return Result.fail(error.getDefaultMessage());
    }

    /**
     * 业务异常(用于页面提示)
     *
     */
    @ExceptionHandler(value = MyBusinessException.class)
    public Result adviceMyBusinessException ( MyBusinessException exception ) {
        // A business exception without a code is answered with its plain message. One with a code
        // sends that code with getMsg(), which may differ from getMessage() used in the log.
        if ( null == exception.getCode() ) {
            log.error("error catches in MyBusinessException: {}", exception.getMessage());
            return Result.fail(exception.getMessage());
        }
        log.error("error catches in MyBusinessException: {}", exception.getMessage());
        return Result.fail(exception.getCode(), exception.getMsg());
    }

    /**
     * 没有此路径
     *
     */
    @ExceptionHandler(value = NoHandlerFoundException.class)
    public Result adviceNoHandlerFoundException() {
        return Result.fail(CommonEnum.NOT_FOUND).setSuccess(false);
    }

    /**
     * application异常提示
     *
     */
    @ExceptionHandler(value = ApplicationException.class)
    public Result adviceApplicationException( ApplicationException exception ) {
        // ApplicationException carries its own error id, so AdminInterceptor's login and
        // permission failures arrive here with their CommonCodeEnum id and message.
        return Result.fail(exception.getErrorId(), exception.getMessage());
    }

    /**
    * 文件异常
    *
    */
    @ExceptionHandler(value = MaxUploadSizeExceededException.class)
    public Result adviceMaxUploadSizeExceededException( MaxUploadSizeExceededException exception ) {
        // Bytes are divided by 1048576 and cut down to 2 decimals. For example, a limit of
        // 10485760 bytes gives 10.00 and the reply "文件超过10.00M!".
        return Result.fail("文件超过"+(BigDecimal.valueOf(exception.getMaxUploadSize()).divide(BigDecimal.valueOf(1048576),2, RoundingMode.DOWN))+"M!");
    }
}
