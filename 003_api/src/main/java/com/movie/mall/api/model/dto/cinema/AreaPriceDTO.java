/*
 * Price row for one seating area, giving the market price and a separate service fee, both held as
 * BigDecimal so decimal amounts stay exact.
 */
package com.movie.mall.api.model.dto.cinema;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

@Setter
@Getter
@ToString
public class AreaPriceDTO implements Serializable {

    // 区域

    private String area;

    // 市场价格

    private BigDecimal netPrice;

    // 服务费

    private BigDecimal serviceFee;

}
