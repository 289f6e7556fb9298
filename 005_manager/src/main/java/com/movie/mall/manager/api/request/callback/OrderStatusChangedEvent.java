/*
 * Carries a status-change callback for one order, identified by thirdOrderId and named by
 * eventName, along with the fields that may come with it: the final price, the real seat, the
 * ticket code and image, and the close cause. Every field is an independent nullable property, so
 * a given event may fill in only some of them.
 */
package com.movie.mall.manager.api.request.callback;

import com.movie.mall.manager.api.request.BaseRequest;

import java.io.Serializable;

public class OrderStatusChangedEvent extends BaseRequest implements Serializable {
    /**
     * Kept as a String rather than EventEnum, so any name is accepted here; EventEnum.valueOf
     * throws IllegalArgumentException for a name that matches no constant.
     */
    private String eventName;
    private String thirdOrderId;
    private Integer orderPrice;
    private String realSeat;
    private String ticketCode;
    private String ticketImage;
    private String closeCause;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getRealSeat() {
        return realSeat;
    }

    public void setRealSeat(String realSeat) {
        this.realSeat = realSeat;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getTicketImage() {
        return ticketImage;
    }

    public void setTicketImage(String ticketImage) {
        this.ticketImage = ticketImage;
    }

    public String getCloseCause() {
        return closeCause;
    }

    public void setCloseCause(String closeCause) {
        this.closeCause = closeCause;
    }
}
