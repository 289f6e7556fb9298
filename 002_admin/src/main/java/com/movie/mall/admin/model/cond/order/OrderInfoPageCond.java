/*
 * Carries the filters an admin order search sends, on top of whatever paging fields PageCond
 * supplies. Each filter is a nullable wrapper or reference. The two Date fields bound the order
 * placement time, and their fastjson patterns fix the time of day that is written out.
 */
package com.movie.mall.admin.model.cond.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.commons.base.page.PageCond;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class OrderInfoPageCond extends PageCond {


    @ApiModelProperty("订单号")
    private String orderNo;
    @ApiModelProperty("电影名称")
    private String filmName;
    @ApiModelProperty("电影院名称")
    private String cinemaName;
    @ApiModelProperty("用户ID")
    private String userCode;
    @ApiModelProperty("取票手机号")
    private String receiverMobile;
    @ApiModelProperty("状态. 0:待付款 1:已支付待出票;2:已出票;3:已完成;4:已放映;5:取消关闭")
    private Integer orderStatus;
    @ApiModelProperty("下单时间")
    @JSONField(format = "yyyy-MM-dd 00:00:00")
    private Date placeTimeStart;
    @ApiModelProperty("下单时间")
    @JSONField(format = "yyyy-MM-dd 23:59:59")
    private Date placeTimeEnd;

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getFilmName() {
        return this.filmName;
    }

    public String getCinemaName() {
        return this.cinemaName;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getReceiverMobile() {
        return this.receiverMobile;
    }

    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    public Date getPlaceTimeStart() {
        return this.placeTimeStart;
    }

    public Date getPlaceTimeEnd() {
        return this.placeTimeEnd;
    }

    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public void setFilmName(final String filmName) {
        this.filmName = filmName;
    }

    public void setCinemaName(final String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setUserCode(final String userCode) {
        this.userCode = userCode;
    }

    public void setReceiverMobile(final String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setOrderStatus(final Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPlaceTimeStart(final Date placeTimeStart) {
        this.placeTimeStart = placeTimeStart;
    }

    public void setPlaceTimeEnd(final Date placeTimeEnd) {
        this.placeTimeEnd = placeTimeEnd;
    }
}
