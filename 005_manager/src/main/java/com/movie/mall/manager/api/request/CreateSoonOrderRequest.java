/*
 * Holds the same show, seat, phone, order-id and callback fields as CreateOrderRequest, but
 * carries testType where that class has orderPrice. Each field is set through its setter and read
 * back unchanged; the class checks nothing, so null and range checks fall to its callers. It is
 * Serializable with no declared serialVersionUID, so any change to its fields alters the derived
 * version.
 */
package com.movie.mall.manager.api.request;

import java.io.Serializable;

public class CreateSoonOrderRequest implements Serializable {
    private String showId;
    private String seat;
    private String reservedPhone;
    private String thirdOrderId;
    private String notifyUrl;
    /**
     * Nullable Integer; comparing two Integers with == compares references once values fall
     * outside the small cached range, so equals or intValue gives a reliable comparison.
     */
    private Integer acceptChangeSeat;
    private String area;
    private String seatId;
    private String seatNo;
    private Integer netPrice;
    /**
     * Only this request type has testType, and this class gives its values no meaning of its own.
     */
    private Integer testType;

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

    public Integer getTestType() {
        return testType;
    }

    public void setTestType(Integer testType) {
        this.testType = testType;
    }
}
