package com.movie.mall.model.dto.film;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Lowest net price (fen) of a showing film in a city, with the discount rates of the cinema offering it.
 */
@Getter
@Setter
public class FilmMinDiscountDto implements Serializable {

    private Integer filmId;
    private Integer cinemaId;
    private Integer netPrice;
    private Double upDiscountRate;
    private Double downDiscountRate;
}
