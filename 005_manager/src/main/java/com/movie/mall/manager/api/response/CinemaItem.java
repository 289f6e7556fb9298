package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * A cinema in a show list.
 */
@Getter
@Setter
public class CinemaItem implements Serializable {
    private Integer cinemaId;
    private String cinemaName;
}
