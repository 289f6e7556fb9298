/*
 * Runs the order status jobs on a cron schedule, wrapping each call to OrderApplication with start
 * and end log lines.
 */
package com.movie.mall.job.task;

import com.movie.mall.job.order.OrderApplication;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 订单定时任务
 */
@Component
public class OrderTask {

	private static final Logger log = LogManager.getLogger(OrderTask.class);

	@Resource
	private OrderApplication orderApplication;

	/**
	 * Fires when the second is a multiple of 3, that is at seconds 0, 3, …, 57 of every minute.
	 */
	@Scheduled(cron = "0/3 * * * * ?")
	public void cancelOrder(){
		log.info("订单-自动取消订单任务开始执行");
		orderApplication.cancelOrder();
		log.info("订单-自动取消订单任务结束执行");
	}

	/**
	 * Uses the same 3-second schedule as cancelOrder; the scheduler's pool can run both at once.
	 */
	@Scheduled(cron = "0/3 * * * * ?")
	public void finishOrder(){
		log.info("订单-自动取消订单任务开始执行");
		orderApplication.finishOrder();
		log.info("订单-自动取消订单任务结束执行");
	}
}
