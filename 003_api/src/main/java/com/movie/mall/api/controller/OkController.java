/*
 * Exposes one GET endpoint at /ok that always returns the same fixed text, so it can be used to
 * check that the API is up.
 */
package com.movie.mall.api.controller;

import com.commons.base.annotation.VisitorAccessible;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试OK 接口
 */
@RestController
public class OkController {
    private static final Logger log = LogManager.getLogger(OkController.class);

    /**
     * 该接口跳过登陆检查
     * @return String
     */
    @VisitorAccessible
    @GetMapping("/ok")
    public String success(){
        // The reply is a constant literal, so the call reads no state and calls no service.
        return "api success";
    }
}
