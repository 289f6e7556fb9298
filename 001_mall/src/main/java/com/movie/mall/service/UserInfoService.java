package com.movie.mall.service;

import com.commons.base.page.Page;
import com.movie.mall.entity.UserInfoEntity;
import com.movie.mall.model.dto.user.UserInfoDto;
import com.movie.mall.model.req.user.UserInfoReq;
import com.movie.mall.model.req.user.UserInfoSelReq;
import com.movie.mall.model.req.user.UserInfoUpdReq;

public interface UserInfoService {

    /** The user matching the request's fields, or null. */
    UserInfoDto getUserInfo(UserInfoSelReq req);

    /** Inserts the user and fills its id. */
    int insertUserInfo(UserInfoEntity entity);

    /** One page of users with the total row count. */
    Page<UserInfoEntity> pageUserInfo(UserInfoReq req);

    /** True when at least one user row changed. */
    boolean updateByParam(UserInfoUpdReq req);
}
