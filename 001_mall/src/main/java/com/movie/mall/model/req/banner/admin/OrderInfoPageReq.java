/*
 * Carries filters for a paged order listing: order number, film name, cinema name, user code,
 * receiver mobile, order status, a placement-time window and a minId/endTime pair. Unlike the
 * other request types here, its setters return void, so calls cannot be chained. The
 * placement-time fields carry fastjson format patterns that fix how they are written as JSON.
 */
package com.movie.mall.model.req.banner.admin;

import com.alibaba.fastjson.annotation.JSONField;
import com.commons.base.page.PageCond;

import java.util.Date;

public class OrderInfoPageReq extends PageCond {
    private String orderNo;
    private String filmName;
    private String cinemaName;
    private String userCode;
    private String receiverMobile;
    private Integer orderStatus;
    /**
     * The time part of this pattern is the literal text 00:00:00. A value of 3:45 pm on some day
     * is therefore written as that day's midnight. placeTimeEnd uses 23:59:59 the same way, so the
     * pair serialize as a whole-day range.
     */
    @JSONField(format = "yyyy-MM-dd 00:00:00")
    private Date placeTimeStart;
    @JSONField(format = "yyyy-MM-dd 23:59:59")
    private Date placeTimeEnd;

    private Long minId;
    private Date endTime;


    public String getOrderNo() {
        return orderNo;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Date getPlaceTimeStart() {
        return placeTimeStart;
    }

    public Date getPlaceTimeEnd() {
        return placeTimeEnd;
    }

    public Long getMinId() {
        return minId;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPlaceTimeStart(Date placeTimeStart) {
        this.placeTimeStart = placeTimeStart;
    }

    public void setPlaceTimeEnd(Date placeTimeEnd) {
        this.placeTimeEnd = placeTimeEnd;
    }

    public void setMinId(Long minId) {
        this.minId = minId;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
