/*
 * Show status codes held in FilmInfoEntity.showStatus, read through getStatus; each film row holds
 * one of the two.
 */
package com.movie.mall.common.enums.film;

/**
 * 影片上映状态: 1 热映, 2 即将上映
 */
public enum FilmShowStatusEnum {
    FILM_ING(1),
    FILM_COMING(2);

    private final int status;

    FilmShowStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
