/*
 * A cinema row keyed by the platform's cinemaId and placed in a city by cityId; regionName,
 * latitude and longitude describe where it stands.
 */
package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 影院 (table cinema_info), synced from the cinema platform.
 */
@Getter
@Setter
public class CinemaInfoEntity extends BaseEntity {

    private Integer cinemaId;
    private Integer cityId;
    private String cinemaName;
    private String address;
    private String regionName;
    private Double latitude;
    private Double longitude;
}
