/*
 * Serves a paged user-information list at POST /admin/userInfo/page. The validated
 * UserInfoPageCond body goes to UserInfoApplication.pageUserInfo, and the Page of UserInfoVO it
 * returns is wrapped in a typed Result.
 */
package com.movie.mall.admin.controller.user;

import com.commons.base.page.Page;
import com.commons.base.utils.Result;
import com.movie.mall.admin.application.user.UserInfoApplication;
import com.movie.mall.admin.model.cond.user.UserInfoPageCond;
import com.movie.mall.admin.model.vo.user.UserInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "用户管理")
@RestController
@RequestMapping("/admin/userInfo")
public class UserInfoController {

    @Autowired
    private UserInfoApplication userInfoApplication;




    @ApiOperation("列表")
    @PostMapping("/page")
    public Result<Page<UserInfoVO>> pageUserInfo(@Valid @RequestBody UserInfoPageCond cond){
        return Result.ok(userInfoApplication.pageUserInfo(cond));
    }
}
