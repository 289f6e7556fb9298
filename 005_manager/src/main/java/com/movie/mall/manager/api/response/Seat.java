package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * One seat of a show, copied by name into the API's seat cell. status "N" means not for sale.
 * lovestatus: 0 plain, 1 love seat left, 2 love seat right.
 */
@Getter
@Setter
public class Seat implements Serializable {
    private String area;
    private Integer columnNo;
    private Integer rowNo;
    private String seatId;
    private String seatNo;
    private String status;
    private Integer lovestatus;
}
