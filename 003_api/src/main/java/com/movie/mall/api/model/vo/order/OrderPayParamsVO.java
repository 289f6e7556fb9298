/*
 * Carries what a client needs to start payment after a prepay request: the trade type, the prepay
 * session id and an optional QR link. It also carries the timestamp, nonce, signature and
 * signature type that the client-side payment call uses.
 */
package com.movie.mall.api.model.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * Every value is a String, timeStamp included, so all pass to the client as text. As its
 * description states, signType must match the type used when the prepay order was placed.
 */
@Getter
@Setter
@ToString
public class OrderPayParamsVO implements Serializable {

    /**
     * 交易类型
     * 调用接口提交的交易类型，取值如下：JSAPI
     */
    @ApiModelProperty(value = "交易类型 调用接口提交的交易类型，取值如下：JSAPI")
    private String tradeType;


    /**
     * 预支付交易会话标识 	微信生成的预支付回话标识，用于后续接口调用中使用，该值有效期为2小时
     */
    @ApiModelProperty(value = "预支付交易会话标识  微信生成的预支付回话标识，用于后续接口调用中使用，该值有效期为2小时")
    private String prepayId;


    /**
     * 二维码链接 rade_type=NATIVE时有返回，此url用于生成支付二维码，然后提供给用户进行扫码支付。
     */
    @ApiModelProperty(value = "二维码链接 rade_type=NATIVE时有返回，此url用于生成支付二维码，然后提供给用户进行扫码支付。")
    private String codeUrl;


    /**
     * 时间戳
     * 从1970年1月1日00:00:00至今的秒数,即当前的时间
     */
    @ApiModelProperty(value = "时间戳从1970年1月1日00:00:00至今的秒数,即当前的时间")
    private String timeStamp;

    /**
     * 随机字符串
     * 随机字符串，长度为32个字符以下。
     */
    @ApiModelProperty(value = "随机字符串，长度为32个字符以下。")
    private String nonceStr;

    /**
     * 签名
     * 签名,具体签名方案参见微信公众号支付帮助文档
     */
    @ApiModelProperty(value = "签名,具体签名方案参见微信公众号支付帮助文档")
    private String paySign;

    /**
     * 签名类型
     * 签名类型，默认为MD5，支持HMAC-SHA256和MD5。注意此处需与统一下单的签名类型一致
     */
    @ApiModelProperty(value = "签名类型，默认为MD5，支持HMAC-SHA256和MD5。注意此处需与统一下单的签名类型一致")
    private String signType;

}
