package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 行政区划 (table area_code): cities (parentAreaId 0) and their districts, synced from the cinema platform.
 */
@Getter
@Setter
public class AreaCodeEntity extends BaseEntity {

    private Integer areaId;
    private String areaName;
    private String pinYin;
    private Integer areaLevel;
    private Integer parentAreaId;
}
