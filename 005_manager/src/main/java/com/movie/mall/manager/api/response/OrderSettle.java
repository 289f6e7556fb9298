/*
 * Describes one order for settlement: app key, caller order id, source type, status, initial
 * price, order count, phone, settlement time and app commission. OrderSettleQueryResponse collects
 * these records in a list. Every numeric field is boxed, so a missing value stays null instead of
 * defaulting to zero.
 */
package com.movie.mall.manager.api.response;

import java.io.Serializable;

public class OrderSettle implements Serializable {
    private String appKey;

    private String thirdOrderId;

    private Integer sourceType;

    private Integer orderStatus;

    private Integer initPrice;

    private Integer orderNum;

    private String reservedPhone;

    /**
     * settleTime is a Long, not a Date like the times in OrderQueryResponse, so a unit must be
     * chosen before it can be turned into a Date.
     */
    private Long settleTime;

    /**
     * appCommission is a nullable Integer kept apart from initPrice, and this class computes no
     * relation between them.
     */
    private Integer appCommission;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(Integer initPrice) {
        this.initPrice = initPrice;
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

    public Long getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(Long settleTime) {
        this.settleTime = settleTime;
    }

    public Integer getAppCommission() {
        return appCommission;
    }

    public void setAppCommission(Integer appCommission) {
        this.appCommission = appCommission;
    }
}
