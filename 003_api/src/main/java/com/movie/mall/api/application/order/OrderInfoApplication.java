/*
 * Runs the ticket order lifecycle for the logged-in user: pricing, creation, WeChat payment,
 * ticket issuing, status callbacks, listing and cancelling. preSubmit is the shared pricing step.
 * It reads the current schedule, checks the seats and market price with the cinema platform, and
 * applies any coupon. calculate returns its amounts without saving, and createOrder saves the
 * order as WAIT_PAY. getPayParams then asks WeChat for prepay parameters. The pay notice
 * (paySuccess) moves the order to PAID and starts ticket issuing through CinemaClient. After that,
 * orderStatusChanged applies the platform's events and hands closed orders to refund. Amounts are
 * kept in yuan as BigDecimal and sent to both platforms as integer fen.
 */
package com.movie.mall.api.application.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.CopyUtil;
import com.commons.base.utils.DataUtils;
import com.commons.redis.lettuce.RedisClient;
import com.movie.mall.api.commons.config.CompConfig;
import com.movie.mall.api.commons.global.GlobalHolder;
import com.movie.mall.api.model.cond.order.CalculateOrderAmtCond;
import com.movie.mall.api.model.cond.order.GetPayParamCond;
import com.movie.mall.api.model.cond.order.MyOrderPageCond;
import com.movie.mall.api.model.cond.order.OrderCancelCond;
import com.movie.mall.api.model.cond.order.OrderDetailCond;
import com.movie.mall.api.model.cond.order.SubmitOrderCond;
import com.movie.mall.api.model.dto.cinema.AreaPriceDTO;
import com.movie.mall.api.model.dto.cinema.SeatDTO;
import com.movie.mall.api.model.dto.user.UserDto;
import com.movie.mall.api.model.vo.order.CalculateOrderAmtVO;
import com.movie.mall.api.model.vo.order.OrderCountStatVO;
import com.movie.mall.api.model.vo.order.OrderDetailVO;
import com.movie.mall.api.model.vo.order.OrderItemVO;
import com.movie.mall.api.model.vo.order.OrderPayParamsVO;
import com.movie.mall.api.model.vo.order.SubmitOrderVO;
import com.movie.mall.common.enums.coupon.CouponStatusEnum;
import com.movie.mall.common.enums.order.OrderInfoStatusEnum;
import com.movie.mall.common.enums.pay.TradeStatusEnum;
import com.movie.mall.common.utils.DateUtils;
import com.movie.mall.common.utils.SnowFlake;
import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.entity.CinemaDiscountEntity;
import com.movie.mall.entity.CinemaInfoEntity;
import com.movie.mall.entity.FilmInfoEntity;
import com.movie.mall.entity.FilmScheduleEntity;
import com.movie.mall.entity.OrderInfoEntity;
import com.movie.mall.entity.OrderPayRecordEntity;
import com.movie.mall.entity.UserCouponEntity;
import com.movie.mall.manager.api.CinemaClient;
import com.movie.mall.manager.api.request.CreateOrderRequest;
import com.movie.mall.manager.api.request.CreateSoonOrderRequest;
import com.movie.mall.manager.api.request.GetSeatRequest;
import com.movie.mall.manager.api.request.VerifyPriceRequest;
import com.movie.mall.manager.api.request.callback.EventEnum;
import com.movie.mall.manager.api.request.callback.OrderStatusChangedEvent;
import com.movie.mall.manager.api.response.CreateOrderResponse;
import com.movie.mall.manager.api.response.CreateSoonOrderResponse;
import com.movie.mall.manager.api.response.GetSeatResponse;
import com.movie.mall.manager.api.response.Result;
import com.movie.mall.manager.api.response.Seat;
import com.movie.mall.manager.config.ManagerCompConfig;
import com.movie.mall.model.dto.order.OrderStatusCountItem;
import com.movie.mall.model.req.banner.admin.OrderInfoPageReq;
import com.movie.mall.model.req.cinema.CinemaInfoSelReq;
import com.movie.mall.model.req.order.OrderInfoSelReq;
import com.movie.mall.model.req.order.OrderInfoUpdReq;
import com.movie.mall.model.req.order.OrderPayRecordSelReq;
import com.movie.mall.service.AreaCodeService;
import com.movie.mall.service.CinemaDiscountService;
import com.movie.mall.service.CinemaInfoService;
import com.movie.mall.service.FilmInfoService;
import com.movie.mall.service.FilmScheduleService;
import com.movie.mall.service.OrderInfoService;
import com.movie.mall.service.OrderPayRecordService;
import com.movie.mall.service.UserCouponService;
import com.wechat.pay.api.WechatPayApi;
import com.wechat.pay.enums.WechatTradeStateEnum;
import com.wechat.pay.model.cond.MiniOrderQueryCond;
import com.wechat.pay.model.cond.MiniPayCallbackCond;
import com.wechat.pay.model.cond.MiniUnifiedOrderCond;
import com.wechat.pay.model.result.MiniOrderQueryResult;
import com.wechat.pay.model.result.MiniUnifiedOrderResult;
import com.wechat.pay.utils.SignUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * 订单操作
 *
 */
@Service
public class OrderInfoApplication {
    private static final Logger log = LogManager.getLogger(OrderInfoApplication.class);
    @Resource
    private OrderInfoService orderInfoService;
    @Resource
    private OrderPayRecordService orderPayRecordService;
    /**
     * Receives the order from a close event so the paid amount can be returned after the order has
     * been marked CLOSED.
     */
    @Resource
    private OrderRefundApplication orderRefundApplication;
    @Resource
    private FilmScheduleService filmScheduleService;
    @Resource
    private FilmInfoService filmInfoService;
    @Resource
    private CinemaInfoService cinemaInfoService;
    @Resource
    private CinemaDiscountService cinemaDiscountService;
    @Resource
    private AreaCodeService areaCodeService;
    @Resource
    private UserCouponService userCouponService;

    @Resource
    private CinemaClient cinemaClient;
    /**
     * Provides the short locks that reject a repeated pay notice for one order and parallel
     * pay-parameter requests from one user.
     */
    @Resource
    private RedisClient redisClient;
    /**
     * Used for unified orders, which yield the prepay id, and for order queries, which report the
     * current WeChat trade state.
     */
    @Resource
    private WechatPayApi wechatPayApi;
    /**
     * 支付超时时间分钟
     */
    private static final int ORDER_TIMEOUT_MINUTES = 10;

    /**
     * 通知出票状态
     *
     * @param event 请求
     */
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        // The signature is checked before anything is read. A callback that fails verification is
        // only logged and returns normally, so nothing in the order changes.
        if (!cinemaClient.verifySign(event)) {
            log.warn("验证签名失败-> {}", JSON.toJSONString(event));
            return;
        }
        String eventName = event.getEventName();
        String orderNo = event.getThirdOrderId();
        // The platform echoes our own order number as thirdOrderId, so the lookup is by orderNo
        // rather than by the platform order number.
        OrderInfoSelReq req = new OrderInfoSelReq();
        req.setOrderNo(orderNo);
        OrderInfoEntity order = orderInfoService.queryOrderInfo(req);
        if (order == null) {
            log.warn("出票状态变更 {} orderNo:{} 订单不存在", eventName, orderNo);
            throw new MyBusinessException("订单不存在");
        }
        // 是否需要退款
        boolean refund = false;
        // Price in fen as sent by the platform. It may be null, which is why it is only converted
        // further down when present.
        Integer orderPrice = event.getOrderPrice();
        OrderInfoUpdReq updateOrderInfo = new OrderInfoUpdReq();
        // The update targets the row by primary key. The branches below choose the new status, and
        // some of them also add a where-status guard.
        updateOrderInfo.setId(order.getId());
        // Each event name is compared with the EventEnum constant's name. ORDER_CLOSE and
        // TICKET_SYNC have no status precondition. TICKET_SYNC and TICKET_SUCCESS both store
        // ticket code, ticket image and the real seats.
        if (EventEnum.ORDER_CLOSE.name().equals(eventName)) {
            updateOrderInfo.setOrderStatus(OrderInfoStatusEnum.CLOSED.getStatus());
            updateOrderInfo.setCloseTime(new Date());
            updateOrderInfo.setFailReason(event.getCloseCause());
            refund = true;
        } else if (EventEnum.TICKET_SYNC.name().equals(eventName)) {
            updateOrderInfo.setTicketCode(event.getTicketCode());
            updateOrderInfo.setTicketCodePic(event.getTicketImage());
            updateOrderInfo.setOrderStatus(OrderInfoStatusEnum.TICKET.getStatus());
            updateOrderInfo.setRealSeatNoList(event.getRealSeat());
        } else if (EventEnum.ORDER_FINISH.name().equals(eventName)) {
            updateOrderInfo.setOrderStatus(OrderInfoStatusEnum.SHOW_FINISHED.getStatus());
            // Only an order already in TICKET may move to SHOW_FINISHED. The where-status is
            // passed to updateByCond alongside the id.
            updateOrderInfo.setWhereOrderStatus(OrderInfoStatusEnum.TICKET.getStatus());
        } else if (EventEnum.TICKET_SUCCESS.name().equals(eventName)) {
            updateOrderInfo.setOrderStatus(OrderInfoStatusEnum.TICKET.getStatus());
            updateOrderInfo.setTicketCode(event.getTicketCode());
            updateOrderInfo.setTicketCodePic(event.getTicketImage());
            updateOrderInfo.setRealSeatNoList(event.getRealSeat());
        } else if (EventEnum.WAIT_TICKET.name().equals(eventName)) {
            updateOrderInfo.setOrderStatus(OrderInfoStatusEnum.WAITING_TICKET.getStatus());
            // WAITING_TICKET is applied only to an order that is currently PAID.
            updateOrderInfo.setWhereOrderStatus(OrderInfoStatusEnum.PAID.getStatus());
        } else {
            log.warn("出票状态变更 event:{} orderNo:{} 未知的事件类型", eventName, orderNo);
            // An unrecognised event is rejected before any update, so the order row stays
            // unchanged.
            throw new MyBusinessException("未知的事件类型");
        }
        if (orderPrice != null) {
            // The fen amount is converted before storage. For example, 9450 becomes 94.50 as the
            // order cost.
            BigDecimal price = fen2Yuan(orderPrice);
            updateOrderInfo.setOrderCost(price);
        }
        // The status update is written before the refund request, so the refund sees an order that
        // is already CLOSED in storage.
        orderInfoService.updateByCond(updateOrderInfo);
        // 退款
        if (refund) {
            log.warn("出票失败关闭 orderNo:{} cause:{}", orderNo, event.getCloseCause());
            // The in-memory entity was read before the update, so the close fields are copied onto
            // it to match what was just stored before it is handed to refund.
            order.setOrderStatus(OrderInfoStatusEnum.CLOSED.getStatus());
            order.setCloseTime(new Date());
            order.setFailReason(event.getCloseCause());
            orderRefundApplication.applyRefund(order);
        }
    }

    /**
     * 支付完成
     *
     * @param payCallbackCond 回调参数
     */
    public void paySuccess(MiniPayCallbackCond payCallbackCond) {

        // Pulls our order number and WeChat's transaction id out of the callback. The amount and
        // openid are only logged; settlement uses the order number and transaction id alone.
        String orderNo = payCallbackCond.getOutTradeNo();
        String transactionId = payCallbackCond.getTransactionId();
        Integer totalPayAmt = payCallbackCond.getTotalFee();
        String openId = payCallbackCond.getOpenid();
        log.info("orderNo:{} transactionId:{} totalPayAmt:{},openId:{}", orderNo, transactionId, totalPayAmt, openId);
        paySuccess(orderNo, transactionId);
    }

    /**
     * @param orderNo       订单流水
     * @param transactionId 三方交易流水
     */
    private void paySuccess(String orderNo, String transactionId) {
        // 防止重复推送
        String key = "TICKET:WECHAT:PAY:SUCCESS:" + orderNo;
        // Each call uses a fresh uuid as the lock value. A second notice for the same order within
        // the lock's expiry fails here with a business error.
        String uuid = DataUtils.getUuid();
        boolean lock = redisClient.lock(key, uuid, 3L);
        if (!lock) {
            throw new MyBusinessException("请勿频繁操作！");
        }
        // 1.判定订单存在状态更新
        OrderInfoSelReq query = new OrderInfoSelReq();
        query.setOrderNo(orderNo);
        OrderInfoEntity orderInfo = orderInfoService.queryOrderInfo(query);
        if (orderInfo == null) {
            throw new MyBusinessException("订单不存在！");
        }
        // Only WAIT_PAY orders can be paid. A notice for an order that is already PAID or later is
        // reported as a repeat.
        if (orderInfo.getOrderStatus() != OrderInfoStatusEnum.WAIT_PAY.getStatus()) {
            throw new MyBusinessException("状态为已支付不需要重复通知");
        }
        // 更新订单状态
        OrderInfoUpdReq req = new OrderInfoUpdReq();
        // The status change is conditional on the row still being WAIT_PAY. If another path has
        // moved it first, zero rows are updated and the call stops before ticket issuing.
        req.setWhereOrderNo(orderNo);
        req.setWhereOrderStatus(OrderInfoStatusEnum.WAIT_PAY.getStatus());
        req.setOrderStatus(OrderInfoStatusEnum.PAID.getStatus());
        req.setThirdTradeNo(transactionId);
        req.setPayTime(new Date());
        int r = orderInfoService.updateByCond(req);
        if (r <= 0) {
            throw new MyBusinessException("状态为已支付不需要重复通知");
        }
        // 发起出票
        if (ManagerCompConfig.isTest()) {
            // Test configuration sends the order through the quick-issue path. Both paths run
            // after the PAID update, so an exception there leaves the order PAID without a
            // platform order number.
            doSoonTicket(orderInfo);
        } else {
            doTicket(orderInfo);
        }
    }

    /**
     * 执行出票操作
     *
     * @param orderInfo 订单信息
     */
    private void doTicket(OrderInfoEntity orderInfo) {
        // The seats come from the JSON that createOrder stored in seatNoList.
        String orderNo = orderInfo.getOrderNo();
        List<SeatDTO> seatList = JSON.parseObject(orderInfo.getSeatNoList(), new TypeReference<List<SeatDTO>>() {
        });
        // 发起出票
        CreateOrderRequest request = new CreateOrderRequest();
        request.setAcceptChangeSeat(orderInfo.getAcceptChangeSeat());
        request.setNotifyUrl(CompConfig.getCinemaCallbackUrl());
        request.setThirdOrderId(orderNo);
        request.setShowId(orderInfo.getShowId());
        // 通知手机号
        request.setReservedPhone(orderInfo.getReceiverMobile());
        // 座位
        String seat = StringUtils.join(seatList.stream().map(it -> {
            // Seats with a nonzero loveSeat flag get a fixed suffix in the display string, which
            // is joined with commas. The pipe-joined fields below use the bare seat number.
            if (it.getLoveSeat() == 0) {
                return it.getSeatNo();
            } else {
                return it.getSeatNo() + "(情侣座)";
            }
        }).collect(Collectors.toList()), ",");
        request.setSeat(seat);
        // 播放分区
        String area = StringUtils.join(seatList.stream().map(SeatDTO::getArea).collect(Collectors.toList()), "|");
        request.setArea(area);
        // area, seatId and seatNo are each joined with a pipe in the same list order, so position
        // i in every field refers to the same seat.
        String seatId = StringUtils.join(seatList.stream().map(SeatDTO::getSeatId).collect(Collectors.toList()), "|");
        request.setSeatId(seatId);
        String seatNo = StringUtils.join(seatList.stream().map(SeatDTO::getSeatNo).collect(Collectors.toList()), "|");
        request.setSeatNo(seatNo);
        //    订单总净价
        BigDecimal totalNetPrice = orderInfo.getTotalNetPrice();
        //成本
        BigDecimal totalCostPrice = totalNetPrice.multiply(CompConfig.getCinemaCostDiscount());
        int totalNetPriceInt = yuan2Fen(totalNetPrice);
        request.setNetPrice(totalNetPriceInt);
        request.setOrderPrice(yuan2Fen(totalCostPrice));
        Result<CreateOrderResponse> result = cinemaClient.createOrder(request);
        // A null result and a result with success false both become the same business error. Only
        // the latter has a message and code to log.
        if (result == null) {
            log.warn("下单出票异常 orderNo:{}", orderNo);
            throw new MyBusinessException("下单出票异常");
        }
        if (!result.getSuccess()) {
            log.warn("下单出票异常 orderNo:{} message:{} code:{}", orderNo, result.getMessage(), result.getCode());
            throw new MyBusinessException("下单出票异常");
        }
        CreateOrderResponse createOrderResponse = result.getData();
        // 三方订单号
        String platformOrderNo = createOrderResponse.getOrder_id();
        // 更新订单流水号
        OrderInfoUpdReq updateOrder = new OrderInfoUpdReq();
        // The platform's order id is stored against the row by id, with no status condition.
        updateOrder.setWhereId(orderInfo.getId());
        updateOrder.setPlatformOrderNo(platformOrderNo);
        int row = orderInfoService.updateByCond(updateOrder);
        log.info("orderNo:{} platformOrderNo:{} rows:{}", orderNo, platformOrderNo, row);
    }

    /**
     * 快出下单出票（仅供测试环境）
     *
     * @param orderInfo 订单信息
     */
    private void doSoonTicket(OrderInfoEntity orderInfo) {
        // Mirrors doTicket but calls the quick-issue endpoint and sends only the net price, with
        // no cost price.
        String orderNo = orderInfo.getOrderNo();
        List<SeatDTO> seatList = JSON.parseObject(orderInfo.getSeatNoList(), new TypeReference<List<SeatDTO>>() {
        });
        // 发起出票
        CreateSoonOrderRequest request = new CreateSoonOrderRequest();
        // 测试环境使用
        if (ManagerCompConfig.isTest()) {
            // testType is chosen by the parity of the current millisecond: an even value sends 201
            // and an odd value sends 500.
            long time = System.currentTimeMillis();
            if (time % 2 == 0) {
                request.setTestType(201);
            } else {
                request.setTestType(500);
            }
        }
        request.setAcceptChangeSeat(orderInfo.getAcceptChangeSeat());
        request.setNotifyUrl(CompConfig.getCinemaCallbackUrl());
        request.setThirdOrderId(orderNo);
        request.setShowId(orderInfo.getShowId());
        // 通知手机号
        request.setReservedPhone(orderInfo.getReceiverMobile());
        // 座位
        String seat = StringUtils.join(seatList.stream().map(it -> {
            if (it.getLoveSeat() == 0) {
                return it.getSeatNo();
            } else {
                return it.getSeatNo() + "(情侣座)";
            }
        }).collect(Collectors.toList()), ",");
        request.setSeat(seat);
        // 播放分区
        String area = StringUtils.join(seatList.stream().map(SeatDTO::getArea).collect(Collectors.toList()), "|");
        request.setArea(area);
        String seatId = StringUtils.join(seatList.stream().map(SeatDTO::getSeatId).collect(Collectors.toList()), "|");
        request.setSeatId(seatId);
        String seatNo = StringUtils.join(seatList.stream().map(SeatDTO::getSeatNo).collect(Collectors.toList()), "|");
        request.setSeatNo(seatNo);
        // 订单总净价
        BigDecimal totalNetPrice = orderInfo.getTotalNetPrice();
        // For example, a net total of 70.00 is sent as 7000.
        int totalNetPriceInt = yuan2Fen(totalNetPrice);
        request.setNetPrice(totalNetPriceInt);
        Result<CreateSoonOrderResponse> result = cinemaClient.createSoonOrder(request);
        if (result == null) {
            log.warn("快出下单出票异常 orderNo:{}", orderNo);
            throw new MyBusinessException("快出下单出票异常");
        }
        if (!result.getSuccess()) {
            log.warn("快出下单出票异常 orderNo:{} message:{} code:{}", orderNo, result.getMessage(), result.getCode());
            throw new MyBusinessException("快出下单出票异常");
        }
        CreateSoonOrderResponse createOrderResponse = result.getData();
        // 三方订单号
        String platformOrderNo = createOrderResponse.getOrder_id();
        // 更新订单流水号
        OrderInfoUpdReq updateOrder = new OrderInfoUpdReq();
        updateOrder.setWhereId(orderInfo.getId());
        updateOrder.setPlatformOrderNo(platformOrderNo);
        int row = orderInfoService.updateByCond(updateOrder);
        // The quick-issue response also carries ticket data, which is logged here but not stored.
        log.info("快出下单 orderNo:{} platformOrderNo:{} ticket:{} ticketStatus:{}", orderNo, platformOrderNo, createOrderResponse.getTicket(), createOrderResponse.getTicketStatus());
        log.info("快出下单 orderNo:{} platformOrderNo:{} rows:{}", orderNo, platformOrderNo, row);
    }

    /**
     * 校验座位是否可用
     *
     * @param seatList 选中的座位
     * @param showId   排期编号
     * @return 座位区
     */
    private String checkSeat(List<SeatDTO> seatList, String showId) {
        // Returns a string of seatNo|area pairs joined by commas, built from the platform's seat
        // map. For example, seats A1 in area 1 and B2 with no area give "A1|1,B2|0".
        StringBuilder seatArea = new StringBuilder();
        GetSeatRequest request = new GetSeatRequest();
        request.setShowId(showId);
        // A null result or success false skips the checks and falls through to the error at the
        // end of the method.
        Result<GetSeatResponse> result = cinemaClient.getSeatListByShowId(request);
        if (result != null && result.getSuccess()) {
            // The platform seats are keyed by seat number. Collectors.toMap throws
            // IllegalStateException if the platform returns the same seat number twice.
            Map<String, Seat> seatMap = result.getData().getSeatData().getSeats().stream().collect(Collectors.toMap(Seat::getSeatNo, Function.identity()));
            seatList.forEach(it -> {
                String seatNo = it.getSeatNo();
                Seat seat = seatMap.get(seatNo);
                if (seat == null) {
                    log.warn("座位参数错误 showId:{} seatNo:{}", showId, seatNo);
                    throw new MyBusinessException(seatNo + "座位参数错误");
                }
                // Status "N" marks a seat that cannot be sold. The first such seat aborts the
                // whole order.
                if ("N".equals(seat.getStatus())) {
                    log.warn("已售 showId:{} seatNo:{}", showId, seatNo);
                    throw new MyBusinessException("座位" + seatNo + "不可售");
                }
                // A missing area on either side counts as "0", so a seat with no area matches a
                // request with no area.
                String realArea = StringUtils.defaultString(seat.getArea(), "0");
                String paramArea = StringUtils.defaultString(it.getArea(), "0");
                if (!realArea.equals(paramArea)) {
                    log.warn("paramArea:{} realArea:{}", paramArea, realArea);
                    throw new MyBusinessException(seatNo + "座位区域参数错误");
                }
            });
            // This runs only after every seat passed the checks above, so each seatMap lookup here
            // finds an entry.
            seatList.forEach(it -> seatArea.append(seatArea.length() == 0 ? "" : ",").append(it.getSeatNo()).append("|").append(StringUtils.defaultString(seatMap.get(it.getSeatNo()).getArea(), "0")));
            return seatArea.toString();
        }
        // Any failure to read the seat map, including a null response, ends in this error.
        log.warn("校验座位是否可售异常 showId:{}", showId);
        throw new MyBusinessException("校验座位是否可售异常");
    }

    /**
     * 校验座位价格
     *
     * @param seatList 选中的座位
     * @param showId   排期编号
     */
    private void checkPrice(List<SeatDTO> seatList, String showId) {
        // 校验价格
        VerifyPriceRequest verifyPriceRequest = new VerifyPriceRequest();
        // Sends the client's own per-seat net prices, summed in fen, to the platform for
        // comparison. Any mismatch the platform reports stops the order.
        int netPriceInt = 0;
        verifyPriceRequest.setShowId(showId);
        List<String> areaList = new ArrayList<>();
        Set<String> seatSet = new HashSet<>();
        for (SeatDTO it : seatList) {
            // Blank areas are sent as "0", the same default checkSeat uses.
            if (StringUtils.isBlank(it.getArea())) {
                areaList.add("0");
            } else {
                areaList.add(it.getArea());
            }
            seatSet.add(it.getSeatNo());
            // For example, two seats at 35.50 give 3550 + 3550 = 7100 fen.
            netPriceInt += yuan2Fen(it.getNetPrice());
        }
        // The set shrinks when a seat number repeats. For example, [A1, A1] gives a set of size 1
        // against a list of 2 and is rejected.
        if (seatSet.size() != seatList.size()) {
            log.warn("座位参数错误有重复座位 showId:{}", showId);
            throw new MyBusinessException("座位参数错误");
        }
        // Areas are joined with a pipe and seat numbers with a comma, both in the client's list
        // order.
        verifyPriceRequest.setArea(StringUtils.join(areaList, "|"));
        String seatNo = StringUtils.join(seatList.stream().map(SeatDTO::getSeatNo).collect(Collectors.toList()), ",");
        verifyPriceRequest.setSeatNo(seatNo);
        verifyPriceRequest.setNetPrice(netPriceInt);
        Result verifyResult = cinemaClient.verifyPrice(verifyPriceRequest);
        if (verifyResult == null) {
            log.warn("校验市场价异常 showId:{}", showId);
            throw new MyBusinessException("校验市场价异常");
        }
        // success false is read as a price change; its data is logged with the submitted fen
        // total.
        if (!verifyResult.getSuccess()) {
            log.warn("价格已变动 showId:{} price:{} {}", showId, netPriceInt, verifyResult.getData());
            throw new MyBusinessException("市场价发生变化请刷新页面重新下单");
        }
    }

    /**
     * Multiplies yuan by 100 and keeps the integer part. For example, 35.50 gives 3550 and 12.345
     * gives 1234. A null amount throws NullPointerException.
     */
    private int yuan2Fen(BigDecimal netPrice) {
        return netPrice.multiply(new BigDecimal("100")).intValue();
    }

    /**
     * Divides fen by 100 at scale 2 with HALF_UP. For example, 3550 gives 35.50. A null Integer
     * argument fails on unboxing.
     */
    private BigDecimal fen2Yuan(int netPriceInt) {
        return new BigDecimal(String.valueOf(netPriceInt)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    /**
     * 校验折扣券
     *
     * @param coupon 折扣券
     * @return true:需要计算折扣率false:不需要折扣
     */
    private boolean checkCoupon(UserCouponEntity coupon) {
        // The login user is read before the null check. A null coupon means no coupon was
        // requested and leads to a rate of 1.
        UserDto userDto = GlobalHolder.getCurrentLoginUser();
        if (coupon == null) {
            return false;
        }
        // The coupon must belong to the current user. A coupon owned by anyone else is rejected
        // rather than ignored.
        if (!coupon.getUserCode().equals(userDto.getUserCode())) {
            throw new MyBusinessException("折扣券参数非法");
        }
        // Only the USED status is rejected here. Any other status passes on to the date checks.
        if (coupon.getStatus() == CouponStatusEnum.USED.getStatus()) {
            throw new MyBusinessException("折扣券已使用");
        }
        Date now = new Date();
        // The validity window is inclusive at both ends: a coupon is accepted exactly at its start
        // time and exactly at its end time.
        if (coupon.getStartTime().after(now)) {
            throw new MyBusinessException("折扣券未生效");
        }
        if (coupon.getEndTime().before(now)) {
            throw new MyBusinessException("折扣券已过期");
        }
        return true;
    }

    /**
     * 计算实际折扣率
     *
     * @param netPriceInt    电影票单价
     * @param cinemaDiscount 影院允许最大折扣率
     * @param coupon         用户拥有的折扣券
     * @return 允许的折扣率
     */
    private BigDecimal calculateRealDiscountRate(int netPriceInt, CinemaDiscountEntity cinemaDiscount, UserCouponEntity coupon) {
        // The returned rate is multiplied into the price, so a larger rate means a smaller
        // discount. The result is the cinema limit raised to the coupon's lower rate when the
        // limit is below it. For example, coupon range 0.85–0.95 with cinema limit 0.80 gives
        // 0.85, with 0.90 gives 0.90, and with 0.97 gives 0.97.
        BigDecimal limitDiscount;
        // The threshold is compared with the unit price in fen. At or above it the cinema's upper
        // rate applies, below it the lower rate.
        int threshold = CompConfig.getCinemaPriceThreshold();
        if (netPriceInt >= threshold) {
            limitDiscount = new BigDecimal(String.valueOf(cinemaDiscount.getUpDiscountRate()));
        } else {
            limitDiscount = new BigDecimal(String.valueOf(cinemaDiscount.getDownDiscountRate()));
        }
        // 影院折扣率大于券最大折扣率取影院折扣率
        if (limitDiscount.compareTo(new BigDecimal(String.valueOf(coupon.getUpDiscountRate()))) > 0) {
            return limitDiscount;
        }
        // 取券最小值
        if (limitDiscount.compareTo(new BigDecimal(String.valueOf(coupon.getDownDiscountRate()))) < 0) {
            // A cinema limit below the coupon's lower rate is raised to that lower rate.
            return new BigDecimal(String.valueOf(coupon.getDownDiscountRate()));
        }
        // 在券折扣范围内使用影院折扣率
        return limitDiscount;
    }

    /**
     * 下单前校验
     *
     * @param cond 参数
     * @return 订单相关信息
     */
    public OrderInfoEntity preSubmit(CalculateOrderAmtCond cond) {
        // Shared by calculate and createOrder. It rebuilds the price from the stored schedule,
        // calls checkSeat and checkPrice against the platform, and applies the coupon. It returns
        // an unsaved entity holding the amounts, seat areas and schedule details.
        final String showId = cond.getShowId();
        // 下单入库最新的状态查询排期
        FilmScheduleEntity filmSchedule = filmScheduleService.getFilmScheduleByShowId(showId);
        // A missing schedule stops pricing before any remote seat or price call.
        if (filmSchedule == null) {
            throw new MyBusinessException("影片当前排期已不存在");
        }
        // 校验座位及价格
        List<SeatDTO> seatList = cond.getSeatList();
        Integer filmId = filmSchedule.getFilmId();
        Integer cinemaId = filmSchedule.getCinemaId();
        String scheduleArea = filmSchedule.getScheduleArea();
        Integer netPriceInt = filmSchedule.getNetPrice();
        // The schedule stores its single net price in fen, for example 3500, which becomes 35.00.
        BigDecimal netPrice = fen2Yuan(netPriceInt);
        BigDecimal totalNetPrice = new BigDecimal("0");
        int quantity = seatList.size();
        // With no area pricing every seat costs the schedule price. For example, 3 seats at 35.00
        // give 105.00.
        if (StringUtils.isBlank(scheduleArea)) {
            totalNetPrice = totalNetPrice.add(netPrice.multiply(new BigDecimal(String.valueOf(quantity))));
        } else {
            // 商品净价不为空 表示座位设置价格和座位相关
            Map<String, AreaPriceDTO> areaPriceMap = toAreaPrice(scheduleArea);
            for (SeatDTO it : seatList) {
                // The lookup uses the seat's raw area, not the "0" default used in checkSeat. A
                // seat with a null or unknown area is rejected here.
                AreaPriceDTO ap = areaPriceMap.get(it.getArea());
                if (ap == null) {
                    throw new MyBusinessException("座位区域参数非法");
                }
                totalNetPrice = totalNetPrice.add(ap.getNetPrice());
            }
        }
        // 校验座位
        String seatArea = checkSeat(seatList, showId);
        // 校验牌价
        checkPrice(seatList, showId);
        // 校验优惠券
        Long couponId = cond.getCouponId();
        // A coupon id of null or 0 or less means no coupon. A positive id whose record is missing
        // also ends up as no coupon, because checkCoupon returns false for null.
        UserCouponEntity coupon = null;
        if (couponId != null && couponId > 0) {
            coupon = userCouponService.selectById(couponId);
        }
        // A coupon that is present but invalid throws inside checkCoupon rather than returning
        // false.
        final boolean hasCoupon = checkCoupon(coupon);
        BigDecimal discountRate = new BigDecimal("1");
        if (hasCoupon) {
            // A valid coupon on a cinema with no discount record fails the order instead of
            // falling back to full price.
            final CinemaDiscountEntity cinemaDiscount = cinemaDiscountService.queryDiscountByCinemaId(cinemaId);
            if (cinemaDiscount == null) {
                throw new MyBusinessException("当前影院无折扣信息");
            }
            // The threshold comparison uses the schedule's single fen price, even when area prices
            // set the total.
            discountRate = calculateRealDiscountRate(netPriceInt, cinemaDiscount, coupon);
        }
        // For example, a 105.00 total at rate 0.85 gives 89.2500 to pay and 15.7500 off.
        // Multiplying adds the rate's decimal places to the scale.
        BigDecimal totalPayAmt = totalNetPrice.multiply(discountRate);
        BigDecimal couponAmt = totalNetPrice.subtract(totalPayAmt);
        Date showTime = filmSchedule.getShowTime();
        // The end time is the show time plus the schedule's duration in minutes.
        Date endTime = DateUtils.plusMinutes(showTime, filmSchedule.getDuration());
        OrderInfoEntity orderInfo = new OrderInfoEntity();
        orderInfo.setShowId(showId);
        orderInfo.setCinemaId(cinemaId);
        orderInfo.setHallName(filmSchedule.getHallName());
        orderInfo.setFilmId(filmId);
        orderInfo.setFilmName(filmSchedule.getFilmName());
        orderInfo.setShowTime(showTime);
        orderInfo.setEndTime(endTime);
        // 单价净价
        orderInfo.setTotalNetPrice(totalNetPrice);
        orderInfo.setQuantity(quantity);
        orderInfo.setTotalPayAmount(totalPayAmt);
        // 优惠金额
        orderInfo.setCouponAmount(couponAmt);
        orderInfo.setDiscountRate(discountRate);
        orderInfo.setCouponId(couponId);
        // The raw area price string is copied onto the order, and seatArea keeps the
        // platform-confirmed seatNo|area pairs.
        orderInfo.setAreaPrice(scheduleArea);
        orderInfo.setSeatArea(seatArea);
        return orderInfo;
    }

    /**
     * 计算订单金额
     *
     * @param cond 参数封装
     * @return 计算信息
     */
    public CalculateOrderAmtVO calculate(CalculateOrderAmtCond cond) {
        // Runs the full validation, including the remote seat and price checks, but only returns
        // the amounts and stores nothing.
        CalculateOrderAmtVO vo = new CalculateOrderAmtVO();
        OrderInfoEntity order = preSubmit(cond);
        vo.setTotalPayAmount(order.getTotalPayAmount());
        vo.setCouponAmount(order.getCouponAmount());
        return vo;
    }

    /**
     * 下单（未支付）
     *
     * @param cond 参数
     * @return 订单号
     */
    public SubmitOrderVO createOrder(SubmitOrderCond cond) {
        // The order number comes from SnowFlake. Cinema, film and city must all exist or the order
        // is refused before anything is saved.
        UserDto userDto = GlobalHolder.getCurrentLoginUser();
        SubmitOrderVO vo = new SubmitOrderVO();
        OrderInfoEntity orderInfo = preSubmit(cond);
        String orderNo = String.valueOf(SnowFlake.getNewId());
        CinemaInfoEntity cinemaInfo = cinemaInfoService.queryCinemaInfoByCinemaId(orderInfo.getCinemaId());
        if (cinemaInfo == null) {
            throw new MyBusinessException("电影院信息不存在下单失败");
        }
        Integer cityId = cinemaInfo.getCityId();
        // The film is looked up by film id together with the cinema's city id.
        FilmInfoEntity filmInfo = filmInfoService.queryFilmInfoByFilmId(orderInfo.getFilmId(), cityId);
        if (filmInfo == null) {
            throw new MyBusinessException("影片信息不存在下单失败");
        }
        AreaCodeEntity city = areaCodeService.queryCityByCityId(cityId);
        if (city == null) {
            throw new MyBusinessException("城市信息不存在下单失败");
        }
        orderInfo.setUserCode(userDto.getUserCode());
        orderInfo.setOrderNo(orderNo);
        orderInfo.setReceiverMobile(cond.getReceiverMobile());
        orderInfo.setAcceptChangeSeat(cond.getAcceptChangeSeat());
        orderInfo.setCityId(cityId);
        orderInfo.setCityName(city.getAreaName());
        orderInfo.setRegionName(cinemaInfo.getRegionName());
        orderInfo.setCinemaAddress(cinemaInfo.getAddress());
        orderInfo.setCinemaName(cinemaInfo.getCinemaName());
        orderInfo.setFilmPic(filmInfo.getPic());
        // New orders start in WAIT_PAY. placeTime starts the payment window that getPayParams and
        // setRemainingTime measure.
        orderInfo.setOrderStatus(OrderInfoStatusEnum.WAIT_PAY.getStatus());
        orderInfo.setPlaceTime(new Date());
        // The submitted seat list is stored as JSON. doTicket, doSoonTicket and setSeatList read
        // it back as SeatDTO entries.
        orderInfo.setSeatNoList(JSON.toJSONString(cond.getSeatList()));
        orderInfoService.create(orderInfo);
        vo.setOrderNo(orderNo);
        return vo;
    }

    /**
     * 获取支付参数
     *
     * @param orderCond 订单号
     * @return 支付参数
     */
    public com.commons.base.utils.Result<OrderPayParamsVO> getPayParams(GetPayParamCond orderCond) {
        // The lock is per user, not per order, so two pay requests from one user at once are
        // refused. It is released in the finally block using the same uuid.
        UserDto userDto = GlobalHolder.getCurrentLoginUser();
        String userCode = userDto.getUserCode();
        String orderNo = orderCond.getOrderNo();
        String key = "TICKET:ORDER:PAY:" + userCode;
        String uuid = DataUtils.getUuid();
        boolean lock = redisClient.lock(key, uuid, 3L);
        if (!lock) {
            throw new MyBusinessException("请勿频繁操作！");
        }
        try {
            // 订单校验
            OrderInfoEntity order = checkOrder(userCode, orderNo);
            // 判定是否超时
            Date expire = DateUtils.minusMinutes(new Date(), ORDER_TIMEOUT_MINUTES);
            // An order is payable until ORDER_TIMEOUT_MINUTES after placeTime. For example, for an
            // order placed at 12:00, a request at 12:09 computes 11:59, which is not after 12:00,
            // so it passes. A request at 12:11 computes 12:01 and is refused.
            if (expire.after(order.getPlaceTime())) {
                throw new MyBusinessException("订单已过期禁止支付");
            }
            // 校验订单状态
            if (order.getOrderStatus() != OrderInfoStatusEnum.WAIT_PAY.getStatus()) {
                throw new MyBusinessException("订单状态有误，请刷新！");
            }
            // 发起微信支付并返回验签参数
            return com.commons.base.utils.Result.ok(pushWechatPay(userDto, order));
        } finally {
            // Unlocking passes the uuid this call wrote, so it targets only the lock this request
            // took.
            redisClient.unLock(key, uuid);
        }
    }

    /**
     * 推送支付界面
     *
     * @param userDto    发起人
     * @param orderInfo  订单信息
     * @return 支付参数
     */
    private OrderPayParamsVO pushWechatPay(UserDto userDto, OrderInfoEntity orderInfo) {
        // 过期时间
        Date now = new Date();
        // The WeChat expiry is set 11 minutes ahead, one minute past the order's own payment
        // window.
        LocalDateTime expireTime = com.commons.base.utils.DateUtils.date2LocalDateTime(now).plusMinutes(11);
        // 请求ip
        String ip = "127.0.0.1";
        String body = "星光电影票";
        String orderNo = orderInfo.getOrderNo();
        // 组建微信统一下单参数
        BigDecimal payAmount = orderInfo.getTotalPayAmount();
        String notifyUrl = CompConfig.getPayCallbackUrl();
        // 查询第三方支付订单结果，支付中、退款中或已支付的订单直接提示
        OrderPayRecordEntity payRecord = checkWechatPayStatus(orderNo);
        // An existing payment record was checked with WeChat just above. Paying, refunding and
        // already-paid states have thrown before this point.
        MiniUnifiedOrderCond cond = new MiniUnifiedOrderCond();
        cond.setBody(body);
        cond.setOutTradeNo(orderNo);
        // 单位分
        cond.setTotalFee(yuan2Fen(payAmount));
        // The client IP sent to WeChat is the fixed loopback address.
        cond.setSpbillCreateIp(ip);
        cond.setTimeStart(com.commons.base.utils.DateUtils.dateFormat(now, "yyyyMMddHHmmss"));
        cond.setTimeExpire(com.commons.base.utils.DateUtils.localDateTime2String(expireTime, "yyyyMMddHHmmss"));
        cond.setNotifyUrl(notifyUrl);
        cond.setOpenid(userDto.getOpenId());
        // 微信支付统一下单
        MiniUnifiedOrderResult result = wechatPayApi.unifiedOrder(cond);
        // 支付接口请求成功
        if (result.isSuccess() && result.resultCheck()) {
            // Only the first successful unified order creates a record, in APPLY status with the
            // order number as tradeNo. Later attempts reuse the existing record.
            if (payRecord == null) {
                OrderPayRecordEntity entity = new OrderPayRecordEntity().setUserCode(userDto.getUserCode()).setAmount(payAmount).setTradeStatus(TradeStatusEnum.APPLY.getStatus()).setTradeNo(orderNo).setCodeUrl(result.getCodeUrl());
                orderPayRecordService.create(entity);
            }
            //返回参数
            OrderPayParamsVO payParamsVo = new OrderPayParamsVO();
            // The timestamp is in seconds, and the same string is returned and signed so that the
            // two match.
            String timesTamp = String.valueOf(System.currentTimeMillis() / 1000);
            String packages = "prepay_id=" + result.getPrepayId();
            payParamsVo.setTimeStamp(timesTamp);
            payParamsVo.setNonceStr(result.getNonceStr());
            payParamsVo.setSignType("MD5");
            // The signed map holds exactly timeStamp, nonceStr, package and signType. The package
            // value is "prepay_id=" plus the prepay id, and signType matches the MD5 set on the
            // result.
            Map<String, String> map = new HashMap<>();
            map.put("timeStamp", timesTamp);
            map.put("nonceStr", result.getNonceStr());
            map.put("package", packages);
            map.put("signType", payParamsVo.getSignType());
            payParamsVo.setPaySign(SignUtils.getSign(map));
            payParamsVo.setPrepayId(result.getPrepayId());
            return payParamsVo;
        } else {
            // The else branch covers both a failed call and a failed result check; the full WeChat
            // response is logged before the generic error.
            log.error("支付获取验签失败：tradeNo = {}，payResult= {}", orderNo, JSON.toJSONString(result));
            throw new MyBusinessException("下单失败!");
        }
    }

    /**
     * 判定当前订单在微信的支付状态
     *
     * @param orderNo 订单流水号
     * @return 订单支付流水
     */
    private OrderPayRecordEntity checkWechatPayStatus(String orderNo) {
        // A WeChat query is made only when a payment record exists, which means an earlier unified
        // order for this order number succeeded.
        OrderPayRecordEntity payRecord = getOrderPayRecord(orderNo);
        if (payRecord != null) {
            currentWechatPayStatus(orderNo, payRecord.getThirdTradeNo());
        }
        return payRecord;
    }

    /**
     * 查询支付流水
     *
     * @param orderNo 流水号
     * @return 流水信息
     */
    private OrderPayRecordEntity getOrderPayRecord(String orderNo) {
        OrderPayRecordSelReq orderPayRecordReq = new OrderPayRecordSelReq();
        orderPayRecordReq.setTradeNo(orderNo);
        return orderPayRecordService.queryPayRecord(orderPayRecordReq);
    }

    /**
     * 查询当前第三方支付状态
     *
     * @param tradeNo      订单流水
     * @param thirdTradeNo 三方交易流水
     */
    private void currentWechatPayStatus(String tradeNo, String thirdTradeNo) {
        // The query either returns normally, meaning a new unified order may go ahead, or throws
        // with a message for the user.
        MiniOrderQueryCond orderQueryCond = new MiniOrderQueryCond();
        orderQueryCond.setOutTradeNo(tradeNo);
        // The query uses our order number. WeChat's transaction id from the query is passed on to
        // paySuccess, as the stored thirdTradeNo is still empty before the pay notice.
        MiniOrderQueryResult orderQueryResult = wechatPayApi.orderQuery(orderQueryCond);
        // 接口通信成功且业务结果成功
        if (orderQueryResult.isSuccess() && orderQueryResult.isResultSuccess()) {
            // Trade states other than USERPAYING, REFUND and SUCCESS fall through without error,
            // so the caller goes on to a new unified order.
            if (WechatTradeStateEnum.USERPAYING.getState().equals(orderQueryResult.getTradeState())) {
                throw new MyBusinessException("当前订单支付中，请稍后再试！");
            } else if (WechatTradeStateEnum.REFUND.getState().equals(orderQueryResult.getTradeState())) {
                throw new MyBusinessException("当前订单退款中，请稍后再试！");
            } else if (WechatTradeStateEnum.SUCCESS.getState().equals(orderQueryResult.getTradeState())) {
                // 切换成支付成功并且发起支付成功回调
                paySuccess(tradeNo, orderQueryResult.getTransactionId());
                // WeChat already shows the order as paid, so paySuccess settles it locally first.
                // This exception then stops the new payment. An exception from paySuccess itself,
                // such as the lock being held, surfaces instead.
                throw new MyBusinessException("该订单已支付成功，请刷新页面！");
            }
        } else {
            // A failed query blocks payment rather than risking a second charge.
            throw new MyBusinessException("支付状态查询失败, 请稍后重试！");
        }
    }

    /**
     * 订单检查
     *
     * @param userCode 订单用户
     * @param orderNo  订单号
     * @return 订单
     */
    private OrderInfoEntity checkOrder(String userCode, String orderNo) {
        // Matches on both order number and user code, so another user's order is reported as
        // missing.
        OrderInfoSelReq orderReq = new OrderInfoSelReq();
        orderReq.setOrderNo(orderNo).setUserCode(userCode);
        OrderInfoEntity order = orderInfoService.queryOrderInfo(orderReq);
        if (order == null) {
            log.warn("orderNo:{} 订单不存在", orderNo);
            throw new MyBusinessException("订单不存在！");
        }
        return order;
    }

    /**
     * 解析sql区域价格
     *
     * @param scheduleArea sql字符串
     * @return 区域价
     */
    private Map<String, AreaPriceDTO> toAreaPrice(String scheduleArea) {
        // Parses entries separated by ";". Each entry needs at least three comma-separated
        // key:value parts, and only the text after each part's first colon is used. For example,
        // "a:1,b:3500,c:2" gives area "1", net price 35.00 and service fee 2.
        Map<String, AreaPriceDTO> areaPriceMap = new HashMap<>(4);
        String[] priceList = scheduleArea.split(";");
        for (String price : priceList) {
            String[] seg = price.split(",");
            // A part without a colon throws ArrayIndexOutOfBoundsException, and a non-integer
            // price throws NumberFormatException.
            String areaName = seg[0].split(":")[1];
            String priceInt = seg[1].split(":")[1];
            String serviceFee = seg[2].split(":")[1];
            BigDecimal netPrice = fen2Yuan(Integer.parseInt(priceInt));
            AreaPriceDTO ap = new AreaPriceDTO();
            ap.setArea(areaName);
            ap.setNetPrice(netPrice);
            ap.setServiceFee(new BigDecimal(serviceFee));
            // A repeated area name overwrites the earlier entry.
            areaPriceMap.put(areaName, ap);
        }
        return areaPriceMap;
    }

    /**
     * 订单统计
     * @return 各状态订单数
     */
    public com.commons.base.utils.Result<OrderCountStatVO> count() {
        // Every count starts at 0, so statuses missing from the grouped result still show as zero.
        // Statuses outside the six handled here are ignored.
        OrderCountStatVO vo = new OrderCountStatVO();
        // 默认值0
        vo.setClosedCount(0);
        vo.setWaitingPayCount(0);
        vo.setPaidCount(0);
        vo.setTicketCount(0);
        vo.setShowFinishedCount(0);
        vo.setWaitingTicketCount(0);
        // The grouping is scoped to the logged-in user's code.
        List<OrderStatusCountItem> itemList = orderInfoService.groupByOrderStatus(GlobalHolder.getCurrentLoginUser().getUserCode());
        itemList.stream().forEach(it -> {
            if (it.getOrderStatus().intValue() == OrderInfoStatusEnum.CLOSED.getStatus()) {
                vo.setClosedCount(it.getOrderCount());
            } else if (it.getOrderStatus().intValue() == OrderInfoStatusEnum.WAIT_PAY.getStatus()) {
                vo.setWaitingPayCount(it.getOrderCount());
            } else if (it.getOrderStatus().intValue() == OrderInfoStatusEnum.WAITING_TICKET.getStatus()) {
                vo.setWaitingTicketCount(it.getOrderCount());
            } else if (it.getOrderStatus().intValue() == OrderInfoStatusEnum.TICKET.getStatus()) {
                vo.setTicketCount(it.getOrderCount());
            } else if (it.getOrderStatus().intValue() == OrderInfoStatusEnum.SHOW_FINISHED.getStatus()) {
                vo.setShowFinishedCount(it.getOrderCount());
            } else if (it.getOrderStatus().intValue() == OrderInfoStatusEnum.PAID.getStatus()) {
                vo.setPaidCount(it.getOrderCount());
            }
        });
        return com.commons.base.utils.Result.ok(vo);
    }

    /**
     * 查询订单列表
     *
     * @param cond 查询参数
     * @return 列表
     */
    public com.commons.base.utils.Result<List<OrderItemVO>> list(MyOrderPageCond cond) {
        // Paging fields are copied from the request, and userCode is then overwritten with the
        // login user. The list therefore always shows the caller's own orders.
        OrderInfoPageReq query = CopyUtil.copy(OrderInfoPageReq.class, cond);
        query.setUserCode(GlobalHolder.getCurrentLoginUser().getUserCode());
        List<OrderInfoEntity> itemList = orderInfoService.getOrderInfoList(query);
        List<OrderItemVO> orderItemList = new ArrayList<>(itemList.size());
        // Cinemas for all listed orders are loaded in one query on the distinct ids.
        // Collectors.toMap throws if that query returns the same cinema id twice.
        Set<Integer> cinemaIdSet = itemList.stream().map(OrderInfoEntity::getCinemaId).collect(Collectors.toSet());
        CinemaInfoSelReq queryCinema = new CinemaInfoSelReq();
        queryCinema.setCinemaIdList(new ArrayList<>(cinemaIdSet));
        List<CinemaInfoEntity> cinemaInfoList = cinemaInfoService.getCinemaInfoList(queryCinema);
        Map<Integer, CinemaInfoEntity> cinemaMap = cinemaInfoList.stream().collect(Collectors.toMap(CinemaInfoEntity::getCinemaId, Function.identity()));
        itemList.forEach(order -> {
            OrderItemVO vo = CopyUtil.copy(OrderItemVO.class, order);
            // 座位
            setSeatList(vo, order);
            // 电影票码
            setTicketCodeList(vo, order);
            // 倒计时
            setRemainingTime(vo, order);
            // 经纬度
            setLat(vo, cinemaMap.get(order.getCinemaId()));
            // An order whose cinema is not found simply has no coordinates.
            orderItemList.add(vo);
        });
        return com.commons.base.utils.Result.ok(orderItemList);
    }

    /**
     * 设置座位
     *
     * @param vo    参数
     * @param order 订单数据
     */
    private void setSeatList(OrderItemVO vo, OrderInfoEntity order) {
        // Real seats stored by a ticket event take precedence over the requested seats. They are
        // stored as a comma-separated string, while requested seats are JSON.
        if (StringUtils.isNotBlank(order.getRealSeatNoList())) {
            vo.setSeatList(Arrays.asList(order.getRealSeatNoList().split(",")));
        } else {
            // Without real seats, only the seat numbers from the stored JSON are shown.
            List<SeatDTO> seatList = JSON.parseObject(order.getSeatNoList(), new TypeReference<List<SeatDTO>>() {
            });
            vo.setSeatList(seatList.stream().map(SeatDTO::getSeatNo).collect(Collectors.toList()));
        }
    }

    /**
     * 设置倒计时
     *
     * @param vo    参数
     * @param order 订单数据
     */
    private void setRemainingTime(OrderItemVO vo, OrderInfoEntity order) {
        // 过期时间
        Date endTime = DateUtils.plusMinutes(order.getPlaceTime(), ORDER_TIMEOUT_MINUTES);
        // 剩余毫秒
        long remainingTime = endTime.getTime() - System.currentTimeMillis();
        // The remaining time is computed for every order, whatever its status. For example, placed
        // at 12:00 and viewed at 12:03:30 gives 390000 ms. Anything past 12:10 shows 0.
        if (remainingTime < 0) {
            remainingTime = 0L;
        }
        vo.setRemainingTimeMs(remainingTime);
    }

    /**
     * 设置取票码
     *
     * @param vo    前端参数
     * @param order 订单数据
     */
    private void setTicketCodeList(OrderItemVO vo, OrderInfoEntity order) {
        // Both fields hold JSON string arrays. A blank field leaves the corresponding list unset
        // rather than empty.
        String ticketCode = order.getTicketCode();
        String ticketQr = order.getTicketCodePic();
        if (StringUtils.isNotBlank(ticketCode)) {
            vo.setTicketCodeList(JSON.parseArray(ticketCode, String.class));
        }
        if (StringUtils.isNotBlank(ticketQr)) {
            vo.setTicketCodePicList(JSON.parseArray(ticketQr, String.class));
        }
    }

    /**
     * 设置影院经纬度
     *
     * @param vo     前端参数
     * @param cinema 影院数据
     */
    private void setLat(OrderItemVO vo, CinemaInfoEntity cinema) {
        // The cinema may be null when it was not found, and the coordinates are then left unset.
        if (cinema == null) {
            return;
        }
        vo.setLatitude(cinema.getLatitude());
        vo.setLongitude(cinema.getLongitude());
    }

    /**
     * 订单详情
     *
     * @param cond 参数
     * @return 详情
     */
    public com.commons.base.utils.Result<OrderDetailVO> detail(OrderDetailCond cond) {
        // The lookup is scoped to the current user, so another user's order number reads as
        // missing.
        String userCode = GlobalHolder.getCurrentLoginUser().getUserCode();
        String orderNo = cond.getOrderNo();
        OrderInfoSelReq query = new OrderInfoSelReq();
        query.setOrderNo(orderNo);
        query.setUserCode(userCode);
        OrderInfoEntity order = orderInfoService.queryOrderInfo(query);
        if (order == null) {
            log.warn("订单不存在(详情) userCode:{} orderNo:{}", userCode, orderNo);
            throw new MyBusinessException("订单不存在");
        }
        // detail passes an OrderDetailVO to the same helpers that take OrderItemVO, so the list
        // and detail views fill seats, ticket codes and countdown the same way.
        OrderDetailVO vo = CopyUtil.copy(OrderDetailVO.class, order);
        // 座位
        setSeatList(vo, order);
        // 电影票码
        setTicketCodeList(vo, order);
        // 倒计时
        setRemainingTime(vo, order);
        // Unlike list, detail loads its single cinema directly.
        CinemaInfoEntity cinema = cinemaInfoService.queryCinemaInfoByCinemaId(order.getCinemaId());
        // 经纬度
        setLat(vo, cinema);
        return com.commons.base.utils.Result.ok(vo);
    }

    /**
     * 取消订单
     *
     * @param cond 订单号参数
     * @return 处理结果
     */
    public com.commons.base.utils.Result cancel(OrderCancelCond cond) {
        // Cancels through one conditional update rather than a read and then a write.
        String userCode = GlobalHolder.getCurrentLoginUser().getUserCode();
        String orderNo = cond.getOrderNo();
        OrderInfoUpdReq update = new OrderInfoUpdReq();
        update.setOrderStatus(OrderInfoStatusEnum.CLOSED.getStatus());
        update.setCloseTime(new Date());
        update.setFailReason("未支付用户取消");
        // The update matches only a WAIT_PAY order with this number owned by this user. No refund
        // is needed, as nothing has been paid.
        update.setWhereOrderStatus(OrderInfoStatusEnum.WAIT_PAY.getStatus());
        update.setWhereOrderNo(orderNo);
        update.setWhereUserCode(userCode);
        int row = orderInfoService.updateByCond(update);
        // Zero rows covers a missing order, another user's order, and an order already past
        // WAIT_PAY; all three give the same error.
        if (row <= 0) {
            throw new MyBusinessException("取消订单失败");
        }
        return com.commons.base.utils.Result.ok();
    }

}
