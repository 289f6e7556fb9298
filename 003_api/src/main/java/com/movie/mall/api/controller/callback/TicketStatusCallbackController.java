/*
 * Receives JSON notices that a ticket order's status has changed, forwards each event to
 * OrderInfoApplication and answers with a fixed success body.
 */
package com.movie.mall.api.controller.callback;

import com.commons.base.annotation.VisitorAccessible;
import com.movie.mall.api.application.order.OrderInfoApplication;
import com.movie.mall.manager.api.request.callback.OrderStatusChangedEvent;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 影票订单回调
 */
@RestController
@RequestMapping("/api/ticket")
public class TicketStatusCallbackController {
    private static final Logger log = LogManager.getLogger(TicketStatusCallbackController.class);

    /**
     * Hand-written JSON acknowledgement that is the same for every request; it is built here
     * rather than through Result.
     */
    private String result = "{\"success\":true,\"message\": \"请求成功\",\"code\": 200}";

    @Resource
    private OrderInfoApplication orderInfoApplication;


    @VisitorAccessible
    @PostMapping("/callback")
    public String callback(@RequestBody OrderStatusChangedEvent event) {
        orderInfoApplication.orderStatusChanged(event);
        return result;
    }
}
