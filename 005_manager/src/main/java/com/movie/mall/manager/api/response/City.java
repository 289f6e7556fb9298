/*
 * A platform city entry, held in GetCityListResponse's list.
 */
package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class City implements Serializable {
    private Integer cityId;
    private String regionName;
    private String pinYin;
}
