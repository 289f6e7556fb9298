/*
 * Picks the discount rate from the price and whether a coupon is present.
 */
package com.movie.mall.manager.utils;

import java.math.BigDecimal;

public class FilmUtils {

    /**
     * 获取现在的折扣率，无优惠券时为1，价格不低于3900时取upDiscountRate，否则取downDiscountRate
     */
    public static BigDecimal getRat(int price, boolean hasCoupon, BigDecimal upDiscountRate, BigDecimal downDiscountRate) {
        if (hasCoupon == false) {
            return BigDecimal.ONE;
        } else if (price >= 3900) {
            return upDiscountRate;
        } else {
            return downDiscountRate;
        }
    }
}
