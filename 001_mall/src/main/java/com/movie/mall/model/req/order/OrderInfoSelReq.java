package com.movie.mall.model.req.order;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Order lookup by equality on the non-null fields.
 */
@Getter
@Setter
@Accessors(chain = true)
public class OrderInfoSelReq implements Serializable {

    private String orderNo;
    private String userCode;
}
