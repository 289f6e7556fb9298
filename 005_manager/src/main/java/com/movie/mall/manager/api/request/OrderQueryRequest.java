/*
 * Looks up an order by thirdOrderId, the same field name that CreateOrderRequest sends, added to
 * BaseRequest.
 */
package com.movie.mall.manager.api.request;

public class OrderQueryRequest extends BaseRequest {
    private String thirdOrderId;

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }
}
