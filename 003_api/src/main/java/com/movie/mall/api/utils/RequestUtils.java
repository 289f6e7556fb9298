/*
 * Reads either an HTTP request body or any input stream to its end and decodes the collected bytes
 * as UTF-8 text. Both overloads copy byte by byte into an in-memory buffer, log any failure with
 * its stack trace and rethrow it as a business exception with a generic message.
 */
package com.movie.mall.api.utils;

import com.commons.base.exception.MyBusinessException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RequestUtils {

    private static final Logger log = LogManager.getLogger(RequestUtils.class);

    public static String getReqBody(HttpServletRequest httpServletRequest) {
        try (ServletInputStream reader = httpServletRequest.getInputStream();
             ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            int i;
            // read() returns -1 only at end of stream; any other value is one byte from 0 to 255,
            // written as is.
            while ((i = reader.read()) != -1) {
                baos.write(i);
            }
            return baos.toString("UTF-8");
        } catch (Exception e) {
            log.error("获取请求数据失败:{}", e.getMessage(), e);
            throw new MyBusinessException("系统异常！");
        }
    }

    /**
     * Unlike the request overload, this one leaves the caller's stream open and closes only its
     * own buffer.
     */
    public static String getReqBody(InputStream inputStream) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            int i;
            while ((i = inputStream.read()) != -1) {
                baos.write(i);
            }
            return baos.toString("UTF-8");
        } catch (Exception e) {
            log.error("获取请求数据失败:{}", e.getMessage(), e);
            throw new MyBusinessException("系统异常！");
        }
    }

}
