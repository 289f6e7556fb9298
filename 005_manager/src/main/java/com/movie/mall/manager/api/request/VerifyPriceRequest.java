package com.movie.mall.manager.api.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Price check of chosen seats: areas joined by "|", seat numbers joined by ",", total net price in
 * fen.
 */
@Getter
@Setter
public class VerifyPriceRequest extends BaseRequest {
    private String showId;
    private String area;
    private String seatNo;
    private Integer netPrice;
}
