/*
 * Carries the input for creating an order: the show, seat details, contact phone, caller-side
 * order id, a notification URL and two prices. It is a plain mutable bean with one getter and
 * setter per field and no validation, so any field may still be null when other code reads it. It
 * implements Serializable without a serialVersionUID, so Java derives the version from the class
 * shape, and adding or removing a field changes it.
 */
package com.movie.mall.manager.api.request;

import java.io.Serializable;

public class CreateOrderRequest implements Serializable {
    private String showId;
    private String seat;
    private String reservedPhone;
    private String thirdOrderId;
    private String notifyUrl;
    /**
     * Integer rather than boolean, so null means the value was not given; unboxing it to int while
     * it is null throws NullPointerException.
     */
    private Integer acceptChangeSeat;
    private String area;
    private String seatId;
    private String seatNo;
    /**
     * Both prices are nullable Integers, and nothing in this class ties netPrice to orderPrice.
     */
    private Integer netPrice;
    private Integer orderPrice;

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public Integer getAcceptChangeSeat() {
        return acceptChangeSeat;
    }

    public void setAcceptChangeSeat(Integer acceptChangeSeat) {
        this.acceptChangeSeat = acceptChangeSeat;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public Integer getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Integer netPrice) {
        this.netPrice = netPrice;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
    }
}
