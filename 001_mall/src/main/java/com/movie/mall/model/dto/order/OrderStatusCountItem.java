package com.movie.mall.model.dto.order;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Number of one user's orders in one status.
 */
@Getter
@Setter
public class OrderStatusCountItem implements Serializable {

    private Integer orderStatus;
    private Integer orderCount;
}
