/*
 * Pay record status codes stored in OrderPayRecordEntity.tradeStatus; only the applied state has a
 * constant.
 */
package com.movie.mall.common.enums.pay;

/**
 * 支付流水状态: 0 已申请支付(统一下单成功)
 */
public enum TradeStatusEnum {
    APPLY(0);

    private final int status;

    TradeStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
