/*
 * Returns the pair of ids for a created order. Its accessors keep the underscore names, so
 * JavaBeans-based mappers see properties named third_order_id and order_id rather than camelCase
 * ones.
 */
package com.movie.mall.manager.api.response;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {
    private String third_order_id;
    private String order_id;

    public String getThird_order_id() {
        return third_order_id;
    }

    public void setThird_order_id(String third_order_id) {
        this.third_order_id = third_order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
