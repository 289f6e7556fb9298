package com.movie.mall.manager.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Returns settlement records as a list of OrderSettle; the list is null until it is set and is
 * shared by reference with callers.
 */
public class OrderSettleQueryResponse implements Serializable {

    private List<OrderSettle> orderList;

    public List<OrderSettle> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderSettle> orderList) {
        this.orderList = orderList;
    }
}
