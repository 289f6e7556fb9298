package com.movie.mall.manager.api.response;

import java.io.Serializable;

/**
 * Holds two discount rates, up and down, as boxed Doubles that may each be null and are set
 * independently; this class enforces no ordering between them.
 */
public class DiscountRule implements Serializable {
    private Double upDiscountRate;
    private Double downDiscountRate;

    public Double getUpDiscountRate() {
        return upDiscountRate;
    }

    public void setUpDiscountRate(Double upDiscountRate) {
        this.upDiscountRate = upDiscountRate;
    }

    public Double getDownDiscountRate() {
        return downDiscountRate;
    }

    public void setDownDiscountRate(Double downDiscountRate) {
        this.downDiscountRate = downDiscountRate;
    }
}
