/*
 * Serves paged user lookups for the admin side. The page condition is copied into a service
 * request, the service returns a page of entities, and that page is converted into view objects
 * for the caller.
 */
package com.movie.mall.admin.application.user;

import com.commons.base.page.Page;
import com.commons.base.utils.CopyUtil;
import com.movie.mall.admin.model.cond.user.UserInfoPageCond;
import com.movie.mall.admin.model.vo.user.UserInfoVO;
import com.movie.mall.entity.UserInfoEntity;
import com.movie.mall.model.req.user.UserInfoReq;
import com.movie.mall.service.UserInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * user表
 */

@Component
public class UserInfoApplication {

    @Autowired
    private UserInfoService userInfoService;

    public Page<UserInfoVO> pageUserInfo(UserInfoPageCond cond) {
        // CopyUtil builds a new UserInfoReq from the condition, so the service only ever receives
        // its own request type, never the admin condition class.
        Page<UserInfoEntity> userInfoEntityPage = userInfoService.pageUserInfo(CopyUtil.copy(UserInfoReq.class, cond));
        return CopyUtil.serPage(userInfoEntityPage, UserInfoVO.class);
    }
}
