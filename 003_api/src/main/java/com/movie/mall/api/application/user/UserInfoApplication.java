/*
 * Returns the profile of the user bound to the current request. The user code comes from
 * GlobalHolder's current login user, and UserInfoService loads the record by that code. The
 * resulting DTO is copied into a UserInfoVo through CopyUtil for the API response.
 */
package com.movie.mall.api.application.user;

import com.commons.base.utils.CopyUtil;
import com.movie.mall.api.commons.global.GlobalHolder;
import com.movie.mall.api.model.vo.user.UserInfoVo;
import com.movie.mall.model.dto.user.UserInfoDto;
import com.movie.mall.model.req.user.UserInfoSelReq;
import com.movie.mall.service.UserInfoService;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 用户Application
 */
@Component
public class UserInfoApplication {

    private static final Logger log = LogManager.getLogger(UserInfoApplication.class);


    @Resource
    private UserInfoService userInfoService;


    public UserInfoVo getUserInfo(){
        String userCode = GlobalHolder.getCurrentLoginUser().getUserCode();

        UserInfoDto userDto = userInfoService.getUserInfo(new UserInfoSelReq().setUserCode(userCode));

        return CopyUtil.copy(UserInfoVo.class,userDto);
    }
}
