/*
 * Reports the full state of one order as read back by a query: keys and ids, numeric and text
 * status, prices, seats, contact phone, times for creation, ticket readiness, ticketing and
 * closing, the callback URL and the ticket codes. Each field is a nullable property with a plain
 * getter and setter. Times here use java.util.Date while OrderSettle uses a Long, so code that
 * moves data between the two must convert.
 */
package com.movie.mall.manager.api.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderQueryResponse implements Serializable {
    private String appKey;
    private String orderId;
    private String thirdOrderId;
    /**
     * The numeric status and its text form are separate fields set independently, so nothing in
     * this class keeps them consistent.
     */
    private Integer orderStatus;
    private String orderStatusStr;
    /**
     * initPrice and orderPrice are kept apart; OrderSettle also carries initPrice, and
     * OrderStatusChangedEvent carries orderPrice.
     */
    private Integer initPrice;
    private Integer orderPrice;
    /**
     * seat and realSeat are separate Strings that share their names with CreateOrderRequest.seat
     * and OrderStatusChangedEvent.realSeat.
     */
    private String seat;
    /**
     * orderNum is a nullable Integer; unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer orderNum;
    private String reservedPhone;
    /**
     * The Date getters return the stored object, not a copy, so changing a returned Date changes
     * this response.
     */
    private Date createTime;
    private Date readyTicketTime;
    private Date ticketTime;
    private String realSeat;
    private String notifyUrl;
    private Date closeTime;
    private String closeCause;
    /**
     * A list of TicketCode objects here, while OrderStatusChangedEvent sends its ticket code as a
     * single String.
     */
    private List<TicketCode> ticketCode;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public Integer getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(Integer initPrice) {
        this.initPrice = initPrice;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getReadyTicketTime() {
        return readyTicketTime;
    }

    public void setReadyTicketTime(Date readyTicketTime) {
        this.readyTicketTime = readyTicketTime;
    }

    public Date getTicketTime() {
        return ticketTime;
    }

    public void setTicketTime(Date ticketTime) {
        this.ticketTime = ticketTime;
    }

    public String getRealSeat() {
        return realSeat;
    }

    public void setRealSeat(String realSeat) {
        this.realSeat = realSeat;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public Date getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Date closeTime) {
        this.closeTime = closeTime;
    }

    public String getCloseCause() {
        return closeCause;
    }

    public void setCloseCause(String closeCause) {
        this.closeCause = closeCause;
    }

    public List<TicketCode> getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(List<TicketCode> ticketCode) {
        this.ticketCode = ticketCode;
    }
}
