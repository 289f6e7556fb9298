/*
 * Declares a REST controller with only a logger and no request mappings, so it serves no
 * endpoints.
 */
package com.movie.mall.job.controller;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OkController {

    /**
     * 日志对象
     */
    private static final Logger log = LogManager.getLogger(OkController.class);

}
