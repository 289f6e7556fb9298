package com.movie.mall.model.req.order;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Pay record lookup by the order number it was paid for.
 */
@Getter
@Setter
public class OrderPayRecordSelReq implements Serializable {

    private String tradeNo;
}
