/*
 * Keeps the logged-in user per thread: ApiInterceptor stores it after the token checks and clears
 * it when the request completes. getCurrentLoginUser returns null when nothing was stored.
 */
package com.movie.mall.api.commons.global;

import com.movie.mall.api.model.dto.user.UserDto;

public class GlobalHolder {

    /**
     * 线程变量，持有当前登录用户
     */
    private static ThreadLocal<UserDto> currentLoginUser = new ThreadLocal<>();

    public static UserDto getCurrentLoginUser() {
        return currentLoginUser.get();
    }

    public static void setCurrentLoginUser(UserDto user) {
        currentLoginUser.set(user);
    }

    public static void removeCurrentLoginUser() {
        currentLoginUser.remove();
    }
}
