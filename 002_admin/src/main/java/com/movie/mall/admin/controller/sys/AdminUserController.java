/*
 * Admin-account endpoints under /admin/user, each calling SysUserApplication and wrapping the
 * result in a Result. Login and sending the DingTalk verification message are the two handlers
 * marked @VisitorAccessible. The password change is the only handler that reads the current user
 * from GlobalHolder. It reports completion through a fail-style Result that carries
 * PASSWORD_RESET.
 */
package com.movie.mall.admin.controller.sys;

import com.commons.base.annotation.VisitorAccessible;
import com.commons.base.utils.Result;
import com.movie.mall.admin.application.sys.SysUserApplication;
import com.movie.mall.admin.enums.CommonCodeEnum;
import com.movie.mall.admin.global.GlobalHolder;
import com.movie.mall.admin.model.cond.sys.DingLoginDto;
import com.movie.mall.admin.model.cond.sys.LoginDto;
import com.movie.mall.admin.model.cond.sys.UserCreateDto;
import com.movie.mall.admin.model.cond.sys.UserUpdatePasswordDto;
import com.movie.mall.admin.model.cond.sys.UserUpdateStatusDto;
import com.movie.mall.admin.model.vo.sys.SysUserVO;
import com.movie.mall.admin.model.vo.sys.UserTokenVO;
import com.movie.mall.entity.SysUserEntity;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/user")
public class AdminUserController {

    @Resource
    SysUserApplication sysUserApplication;

    @VisitorAccessible
    @PostMapping("/login")
    public Result login(@Valid @RequestBody DingLoginDto cond) {
        // Returns the UserTokenVO that userLogin builds from the DingLoginDto body.
        UserTokenVO userTokenVo = sysUserApplication.userLogin(cond);
        return Result.ok(userTokenVo);
    }

    @PostMapping("/create")
    public Result create(@Valid @RequestBody UserCreateDto cond) {
        sysUserApplication.adminUserCreate(cond);
        return Result.ok();
    }


    @PostMapping("/list")
    public Result list() {
        List<SysUserVO> userList = sysUserApplication.sysUserList();
        return Result.ok(userList);
    }

    @PostMapping("/update/status")
    public Result updateStatus(@Valid @RequestBody UserUpdateStatusDto userUpdateStatusCond) {
        sysUserApplication.updateStatus(userUpdateStatusCond);
        return Result.ok();
    }

    @VisitorAccessible
    @ApiOperation("发送钉钉验证码")
    @PostMapping("/send/ding/message")
    public Result sendDingMessage(@Valid @RequestBody LoginDto cond) {
        sysUserApplication.sendDingMessage(cond);
        return Result.ok();
    }

    @PostMapping("/update/password")
    public Result updatePassword(@Valid @RequestBody UserUpdatePasswordDto cond) {
        // Needs a logged-in request, because the current user is taken from GlobalHolder and
        // passed with the DTO to updatePassword.
        SysUserEntity sysUserEntity = GlobalHolder.getCurrentLoginUser();
        sysUserApplication.updatePassword(cond,sysUserEntity);
        // Reached only when updatePassword returns normally, yet it answers with Result.fail
        // carrying code 10005 and the PASSWORD_RESET message, so callers have to read that code
        // rather than expect a plain success.
        return  Result.fail(CommonCodeEnum.PASSWORD_RESET.getCode(),CommonCodeEnum.PASSWORD_RESET.getMsg()) ;
    }


}
