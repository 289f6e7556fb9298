/*
 * Pairs each banner position code with its display text; getDescByCode scans the constants and
 * returns null for a null or unknown code, since Integer.equals(null) is false.
 */
package com.movie.mall.admin.enums;

/**
 * Banner positions (bannerCode) the admin offers.
 */
public enum BannerCodeEnum {

    HOME(1, "首页");

    private final Integer code;

    private final String desc;

    BannerCodeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public static String getDescByCode(Integer code) {
        for (BannerCodeEnum value : values()) {
            if (value.code.equals(code)) {
                return value.desc;
            }
        }
        return null;
    }
}
