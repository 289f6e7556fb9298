/*
 * Serves POST /api/user/get, which takes no body or parameters and returns whatever
 * UserInfoApplication.getUserInfo yields, wrapped by Result.ok.
 */
package com.movie.mall.api.controller.user;

import com.commons.base.utils.Result;
import com.movie.mall.api.application.user.UserInfoApplication;
import com.movie.mall.api.model.vo.user.UserInfoVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 我的页面
 *
 */
@Api(tags = "用户信息")
@RestController
@RequestMapping("/api/user")
public class UserInfoController {

    @Resource
    private UserInfoApplication userInfoApplication;

    /**
     * No arguments are passed down, so which user's data is loaded is decided entirely inside
     * UserInfoApplication.
     */
    @ApiOperation("获取用户信息")
    @PostMapping("/get")
    public Result<UserInfoVo> getUserInfo() {
        return Result.ok(userInfoApplication.getUserInfo());
    }
}
