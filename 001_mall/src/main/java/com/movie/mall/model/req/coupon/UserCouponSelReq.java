/*
 * Holds paged coupon-lookup criteria for a user code and a status, plus two date windows. Each
 * window has a From and a To bound, and any bound may stay null. Setters return this, so
 * conditions chain onto the inherited paging fields.
 */
package com.movie.mall.model.req.coupon;

import com.commons.base.page.PageCond;

import java.util.Date;

public class UserCouponSelReq  extends PageCond {

    private String userCode;
    private Integer status;
    /**
     * The startTime pair and the endTime pair are independent. For example, setting only
     * endTimeFrom leaves the other three bounds null.
     */
    private Date startTimeFrom;
    private Date startTimeTo;
    private Date endTimeFrom;
    private Date endTimeTo;

    public String getUserCode() {
        return userCode;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getStartTimeFrom() {
        return startTimeFrom;
    }

    public Date getStartTimeTo() {
        return startTimeTo;
    }

    public Date getEndTimeFrom() {
        return endTimeFrom;
    }

    public Date getEndTimeTo() {
        return endTimeTo;
    }

    public UserCouponSelReq setUserCode(String userCode) {
        this.userCode = userCode;
        return this;
    }

    public UserCouponSelReq setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public UserCouponSelReq setStartTimeFrom(Date startTimeFrom) {
        this.startTimeFrom = startTimeFrom;
        return this;
    }

    public UserCouponSelReq setStartTimeTo(Date startTimeTo) {
        this.startTimeTo = startTimeTo;
        return this;
    }

    public UserCouponSelReq setEndTimeFrom(Date endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
        return this;
    }

    public UserCouponSelReq setEndTimeTo(Date endTimeTo) {
        this.endTimeTo = endTimeTo;
        return this;
    }
}
