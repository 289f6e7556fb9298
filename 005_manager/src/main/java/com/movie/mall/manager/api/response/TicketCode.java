package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * One ticket pick-up code of an order.
 */
@Getter
@Setter
public class TicketCode implements Serializable {
    private String name;
    private String code;
}
