/*
 * Moves orders through their status changes in batches for the scheduled jobs. Each public method
 * builds a query of at most 100 ids for one status, updates each returned order one at a time
 * through OrderInfoService, then moves the query's minimum id to the last id of the batch and asks
 * for the next page. This repeats until a page comes back empty. cancelOrder closes
 * waiting-for-payment orders placed more than 10 minutes ago, and finishOrder marks ticketed
 * orders whose end time has passed as show-finished.
 */
package com.movie.mall.job.order;

import com.movie.mall.common.enums.order.OrderInfoStatusEnum;
import com.movie.mall.common.utils.CollectionUtils;
import com.movie.mall.common.utils.DateUtils;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;
import com.movie.mall.model.req.order.OrderInfoUpdReq;
import com.movie.mall.service.OrderInfoService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class OrderApplication {

	private static final Logger log = LogManager.getLogger(OrderApplication.class);


	@Resource
	private OrderInfoService orderInfoService;

	/**
	 * 初始化查询条件
	 */
	private OrderInfoPageReq initQuery(OrderInfoStatusEnum orderInfoStatusEnum) {
		OrderInfoPageReq pageReq = new OrderInfoPageReq();
		// The query starts from id 0 and later moves forward by setting minId rather than by
		// changing the page index.
		pageReq.setMinId(0L);
		pageReq.setOrderStatus(orderInfoStatusEnum.getStatus());
		// Page index stays at 1 and page size caps each batch at 100 ids.
		pageReq.setPageSize(100);
		pageReq.setPageIndex(1);
		return pageReq;
	}


	/**
	 * 自动取消订单
	 * 规则：待支付订单 超过10分钟未支付，则自动被系统关闭
	 * 1.分页查询 待支付 下单时间超过10分钟的订单
	 * 2.不存在订单，直接返回
	 * 3.存在，则进行关闭：分页更新当前已经查询出的一批数据
	 * 4.订单关闭
	 */
	public void cancelOrder() {
		int timeoutMin = 10;
		OrderInfoPageReq pageReq = initQuery(OrderInfoStatusEnum.WAIT_PAY);
		Date now = new Date();
		// Orders placed before the cutoff count as expired; for example, a run at 10:30 closes
		// orders placed before 10:20.
		now = DateUtils.minusMinutes(now, timeoutMin);
		pageReq.setPlaceTimeEnd(now);

		List<Long> orderIds = orderInfoService.getOrderIdList(pageReq);
		if (CollectionUtils.isEmpty(orderIds)) {
			log.info("cancelOrder no order list to update");
			return;
		}

		OrderInfoUpdReq updateCond = new OrderInfoUpdReq();
		// One request object is reused and overwritten for each id, so every update sees only the
		// current id's values.
		while (CollectionUtils.isNotEmpty(orderIds)) {
			int size = orderIds.size();
			log.info("cancel size:{}", size);
			orderIds.forEach(id -> {
				updateCond.setWhereId(id);
				// The update also carries WAIT_PAY as the required current status, alongside the
				// new CLOSED status.
				updateCond.setWhereOrderStatus(OrderInfoStatusEnum.WAIT_PAY.getStatus());
				updateCond.setOrderStatus(OrderInfoStatusEnum.CLOSED.getStatus());
				updateCond.setCloseTime(new Date());
				updateCond.setFailReason("未支付系统自动关闭");
				orderInfoService.updateByCond(updateCond);
			});

			// The cutoff is recomputed for each batch, so a long loop also reaches orders that
			// expired while it was running.
			now = new Date();
			now = DateUtils.minusMinutes(now, timeoutMin);
			pageReq.setPlaceTimeEnd(now);
			// The next page continues from the last id of this batch.
			pageReq.setMinId(orderIds.get(orderIds.size() - 1));
			orderIds = orderInfoService.getOrderIdList(pageReq);
		}

	}

	/**
	 * 订单状态流转：放票后，电影结束后，标记为 已完成 &ndash;》观影完成
	 */
	public void finishOrder() {
		OrderInfoPageReq pageReq = initQuery(OrderInfoStatusEnum.TICKET);
		// Only ticketed orders whose end time is before now are selected.
		pageReq.setEndTime(new Date());
		List<Long> orderIds = orderInfoService.getOrderIdList(pageReq);
		if (CollectionUtils.isEmpty(orderIds)) {
			log.info("finishOrder no order list to update");
			return;
		}

		OrderInfoUpdReq updateCond = new OrderInfoUpdReq();
		while (CollectionUtils.isNotEmpty(orderIds)) {
			int size = orderIds.size();
			log.info("finish size:{}", size);
			orderIds.forEach(id -> {
				updateCond.setWhereId(id);
				updateCond.setWhereOrderStatus(OrderInfoStatusEnum.TICKET.getStatus());
				updateCond.setOrderStatus(OrderInfoStatusEnum.SHOW_FINISHED.getStatus());
				orderInfoService.updateByCond(updateCond);
			});

			// The end-time bound is refreshed for each batch, in the same way as the cutoff in
			// cancelOrder.
			pageReq.setEndTime(new Date());
			pageReq.setMinId(orderIds.get(orderIds.size() - 1));
			orderIds = orderInfoService.getOrderIdList(pageReq);
		}

	}

}
