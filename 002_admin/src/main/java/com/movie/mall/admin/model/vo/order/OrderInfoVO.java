/*
 * Flattens one order for the admin side into a single object. It holds identifiers from this
 * system and from outside parties, prices and discounts, the showing and cinema, ticket pickup
 * details, timestamps and the current status. It is a plain bean with a getter and setter per
 * field and no logic. Every derived figure, such as the total paid, therefore arrives already
 * computed by whoever builds it. Unlike the banner and condition classes, it does not implement
 * Serializable.
 */
package com.movie.mall.admin.model.vo.order;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单信息
 *
 */
public class OrderInfoVO {
    /**
     * A numeric key kept beside the string orderNo below; the two are independent fields, and
     * nothing here keeps them in step.
     */
    @ApiModelProperty("主键ID")
    private Long id;
    @ApiModelProperty("用户ID")
    private String userCode;
    @ApiModelProperty("订单号")
    private String orderNo;
    /**
     * Three order identifiers coexist here: orderNo, thirdTradeNo and platformOrderNo. Each is a
     * separate String with no format rule in this class.
     */
    @ApiModelProperty("三方交易号")
    private String thirdTradeNo;
    @ApiModelProperty("守兔平台订单号")
    private String platformOrderNo;
    /**
     * All money amounts are BigDecimal, so they keep exact decimal values. Compare them with
     * compareTo rather than equals, because equals also checks the scale: 2.0 is not equal to
     * 2.00.
     */
    @ApiModelProperty("市场价")
    private BigDecimal netPrice;
    @ApiModelProperty("售价")
    private BigDecimal salePrice;
    /**
     * Boxed Long, so an order can hold null here.
     */
    @ApiModelProperty("券ID")
    private Long couponId;
    @ApiModelProperty("优惠金额")
    private BigDecimal couponAmount;
    /**
     * A BigDecimal with no stated scale; this class does not say whether 0.8 or 80 stands for the
     * same discount, so check the producer before doing arithmetic with it.
     */
    @ApiModelProperty("折扣率")
    private BigDecimal discountRate;
    /**
     * Boxed Integer; nothing here checks that it is positive.
     */
    @ApiModelProperty("兑换的数量")
    private Integer quantity;
    /**
     * Holds the amount as delivered; this class never recomputes it from salePrice, quantity or
     * couponAmount.
     */
    @ApiModelProperty("总支付金额")
    private BigDecimal totalPayAmount;
    @ApiModelProperty("取票手机号")
    private String receiverMobile;
    /**
     * filmId, cityId and cinemaId are Integer but showId is a String, so keep those types when
     * mapping from other sources.
     */
    @ApiModelProperty("影片id")
    private Integer filmId;
    @ApiModelProperty("场次ID")
    private String showId;
    @ApiModelProperty("电影名称")
    private String filmName;
    @ApiModelProperty("电影图片")
    private String filmPic;
    @ApiModelProperty("城市")
    private Integer cityId;
    @ApiModelProperty("城市名称")
    private String cityName;
    @ApiModelProperty("区域名称")
    private String regionName;
    @ApiModelProperty("电影院地址")
    private String cinemaAddress;
    @ApiModelProperty("电影院id")
    private Integer cinemaId;
    @ApiModelProperty("电影院名称")
    private String cinemaName;
    @ApiModelProperty("影厅名称")
    private String hallName;
    /**
     * Despite the name, this is a single String, not a list; any separator inside it is set by the
     * producer and is not parsed here.
     */
    @ApiModelProperty("座位号")
    private String seatNoList;
    /**
     * ticketCode and ticketCodePic are separate Strings, so either can be set without the other.
     */
    @ApiModelProperty("取票码")
    private String ticketCode;
    @ApiModelProperty("取票码图片")
    private String ticketCodePic;
    /**
     * The order's timestamps are java.util.Date, which is mutable. The getters return the stored
     * instance, so changing a returned Date changes this object too.
     */
    @ApiModelProperty("支付时间")
    private Date payTime;
    @ApiModelProperty("下单时间")
    private Date placeTime;
    @ApiModelProperty("放映时间")
    private Date showTime;
    @ApiModelProperty("电影结束时间")
    private Date endTime;
    /**
     * Boxed Integer meant to hold one of the codes listed in the annotation; nothing here rejects
     * other values or null.
     */
    @ApiModelProperty("状态. 0:待付款 1:已支付待出票;2:已出票;3:已完成;4:已放映;5:取消关闭")
    private Integer orderStatus;
    /**
     * closeTime and failReason are plain nullable fields; the class does not require them to be
     * set together or only for closed orders.
     */
    @ApiModelProperty("关闭时间")
    private Date closeTime;
    @ApiModelProperty("出票失败原因或关闭原因")
    private String failReason;

    public Long getId() {
        return this.id;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getThirdTradeNo() {
        return this.thirdTradeNo;
    }

    public String getPlatformOrderNo() {
        return this.platformOrderNo;
    }

    public BigDecimal getNetPrice() {
        return this.netPrice;
    }

    public BigDecimal getSalePrice() {
        return this.salePrice;
    }

    public Long getCouponId() {
        return this.couponId;
    }

    public BigDecimal getCouponAmount() {
        return this.couponAmount;
    }

    public BigDecimal getDiscountRate() {
        return this.discountRate;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public BigDecimal getTotalPayAmount() {
        return this.totalPayAmount;
    }

    public String getReceiverMobile() {
        return this.receiverMobile;
    }

    public Integer getFilmId() {
        return this.filmId;
    }

    public String getShowId() {
        return this.showId;
    }

    public String getFilmName() {
        return this.filmName;
    }

    public String getFilmPic() {
        return this.filmPic;
    }

    public Integer getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public String getCinemaAddress() {
        return this.cinemaAddress;
    }

    public Integer getCinemaId() {
        return this.cinemaId;
    }

    public String getCinemaName() {
        return this.cinemaName;
    }

    public String getHallName() {
        return this.hallName;
    }

    public String getSeatNoList() {
        return this.seatNoList;
    }

    public String getTicketCode() {
        return this.ticketCode;
    }

    public String getTicketCodePic() {
        return this.ticketCodePic;
    }

    public Date getPayTime() {
        return this.payTime;
    }

    public Date getPlaceTime() {
        return this.placeTime;
    }

    public Date getShowTime() {
        return this.showTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    public Date getCloseTime() {
        return this.closeTime;
    }

    public String getFailReason() {
        return this.failReason;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setUserCode(final String userCode) {
        this.userCode = userCode;
    }

    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public void setThirdTradeNo(final String thirdTradeNo) {
        this.thirdTradeNo = thirdTradeNo;
    }

    public void setPlatformOrderNo(final String platformOrderNo) {
        this.platformOrderNo = platformOrderNo;
    }

    public void setNetPrice(final BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public void setSalePrice(final BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public void setCouponId(final Long couponId) {
        this.couponId = couponId;
    }

    public void setCouponAmount(final BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDiscountRate(final BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public void setQuantity(final Integer quantity) {
        this.quantity = quantity;
    }

    public void setTotalPayAmount(final BigDecimal totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setReceiverMobile(final String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setFilmId(final Integer filmId) {
        this.filmId = filmId;
    }

    public void setShowId(final String showId) {
        this.showId = showId;
    }

    public void setFilmName(final String filmName) {
        this.filmName = filmName;
    }

    public void setFilmPic(final String filmPic) {
        this.filmPic = filmPic;
    }

    public void setCityId(final Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setRegionName(final String regionName) {
        this.regionName = regionName;
    }

    public void setCinemaAddress(final String cinemaAddress) {
        this.cinemaAddress = cinemaAddress;
    }

    public void setCinemaId(final Integer cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaName(final String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setHallName(final String hallName) {
        this.hallName = hallName;
    }

    public void setSeatNoList(final String seatNoList) {
        this.seatNoList = seatNoList;
    }

    public void setTicketCode(final String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTicketCodePic(final String ticketCodePic) {
        this.ticketCodePic = ticketCodePic;
    }

    public void setPayTime(final Date payTime) {
        this.payTime = payTime;
    }

    public void setPlaceTime(final Date placeTime) {
        this.placeTime = placeTime;
    }

    public void setShowTime(final Date showTime) {
        this.showTime = showTime;
    }

    public void setEndTime(final Date endTime) {
        this.endTime = endTime;
    }

    public void setOrderStatus(final Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCloseTime(final Date closeTime) {
        this.closeTime = closeTime;
    }

    public void setFailReason(final String failReason) {
        this.failReason = failReason;
    }

}
