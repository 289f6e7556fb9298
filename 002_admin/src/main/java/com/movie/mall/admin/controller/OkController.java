/*
 * Answers GET /ok with a fixed text. It is marked VisitorAccessible, and because it sits in a
 * controller package, LogAspect logs each call.
 */
package com.movie.mall.admin.controller;

import com.commons.base.annotation.VisitorAccessible;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OkController {
    private static final Logger log = LogManager.getLogger(OkController.class);

    @VisitorAccessible
    @GetMapping("/ok")
    public String success(){
        return "admin success";
    }
}
