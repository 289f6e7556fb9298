/*
 * Adds ticket and ticketStatus, both Strings, to the pair of ids for a created order.
 */
package com.movie.mall.manager.api.response;

import java.io.Serializable;

public class CreateSoonOrderResponse implements Serializable {
    /**
     * These underscore names match CreateOrderResponse, while the two ticket fields below use
     * camelCase, so a bean mapper exposes mixed naming in one object.
     */
    private String third_order_id;
    private String order_id;

    private String ticket;

    /**
     * A String status, not an enum, so this class places no limit on its values.
     */
    private String ticketStatus;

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

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }
}
