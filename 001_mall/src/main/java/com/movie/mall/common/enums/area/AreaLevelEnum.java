/*
 * Integer level codes for cities and districts, read through getType; only these two levels have
 * constants.
 */
package com.movie.mall.common.enums.area;

/**
 * 行政区划级别: 2 城市, 3 区县
 */
public enum AreaLevelEnum {
    CITY(2),
    COUNTY(3);

    private final int type;

    AreaLevelEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
