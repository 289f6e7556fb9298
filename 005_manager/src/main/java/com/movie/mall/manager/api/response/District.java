/*
 * A platform district entry, listed by getDistrictByCityId.
 */
package com.movie.mall.manager.api.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class District implements Serializable {
    private Integer areaId;
    private String areaName;
}
