package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

/**
 * 支付流水 (table order_pay_record): tradeNo is the order number, amount in yuan.
 */
@Getter
@Setter
@Accessors(chain = true)
public class OrderPayRecordEntity extends BaseEntity {

    private String userCode;
    private String tradeNo;
    private String thirdTradeNo;
    private BigDecimal amount;
    private Integer tradeStatus;
    private String codeUrl;
}
