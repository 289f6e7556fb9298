/*
 * The integer form of a yes/no flag, read through getStatus as 1 or 0.
 */
package com.movie.mall.common.enums;

/**
 * 是否标识: 1 是(启用), 0 否(未使用/未删除)
 */
public enum TFEnum {
    TRUE(1),
    FALSE(0);

    private final int status;

    TFEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
