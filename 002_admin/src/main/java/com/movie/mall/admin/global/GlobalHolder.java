package com.movie.mall.admin.global;

import com.movie.mall.entity.SysUserEntity;

/**
 * Holds the logged-in admin user per thread; set by AdminInterceptor, cleared after each request.
 */
public class GlobalHolder {

    private static ThreadLocal<SysUserEntity> currentLoginUser = new ThreadLocal<>();

    public static SysUserEntity getCurrentLoginUser() {
        return currentLoginUser.get();
    }

    public static void setCurrentLoginUser(SysUserEntity user) {
        currentLoginUser.set(user);
    }

    public static void removeCurrentLoginUser() {
        currentLoginUser.remove();
    }
}
