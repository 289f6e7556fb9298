package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Copied by name into CinemaInfoEntity; regionName is the district name.
 */
@Getter
@Setter
public class Cinema implements Serializable {
    private Integer cinemaId;
    private Integer cityId;
    private String cinemaName;
    private String address;
    private String regionName;
    private Double latitude;
    private Double longitude;
}
