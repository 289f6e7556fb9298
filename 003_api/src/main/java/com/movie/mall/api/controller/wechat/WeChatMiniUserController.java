/*
 * Routes the mini program login and phone number authorisation requests under /api/wechat/mini to
 * WeChatMiniUserApplication and wraps each return value with Result.ok. Spring runs Bean
 * Validation on both request bodies through @Valid before the application is called. Login is also
 * marked @VisitorAccessible while authPhone is not, so the two may differ in the access rules
 * applied to them.
 */
package com.movie.mall.api.controller.wechat;

import com.commons.base.annotation.VisitorAccessible;
import com.commons.base.utils.Result;
import com.movie.mall.api.application.wechat.WeChatMiniUserApplication;
import com.movie.mall.api.model.cond.wechat.WeChatMiniUserLoginCond;
import com.movie.mall.api.model.cond.wechat.WeChatMiniUserPhoneNumberAuthCond;
import com.movie.mall.api.model.vo.wechat.WeChatMiniUserLoginVo;
import com.movie.mall.api.model.vo.wechat.WeChatMiniUserPhoneNumberAuthVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 小程序端用户相关接口
 *
 */
@Api(tags = "小程序 - 登录授权等")
@RestController
@RequestMapping("/api/wechat/mini")
public class WeChatMiniUserController {

    @Resource
    private WeChatMiniUserApplication wechatMiniUserApplication;

    /**
     * 小程序授权接口
     *
     */
    @VisitorAccessible
    @ApiOperation("小程序授权接口")
    @PostMapping("/login")
    public Result<WeChatMiniUserLoginVo> login(@Valid @RequestBody WeChatMiniUserLoginCond cond) {
        // Reached only after the login condition has passed validation; the application's result
        // is returned unchanged inside Result.ok.
        return Result.ok(wechatMiniUserApplication.login(cond));
    }

    /**
     * 手机号授权
     *
     */
    @ApiOperation("手机号授权")
    @PostMapping("/auth/phone")
    public Result<WeChatMiniUserPhoneNumberAuthVo> authPhone(@Valid @RequestBody WeChatMiniUserPhoneNumberAuthCond cond) {
        // Same pattern as login, but without @VisitorAccessible.
        return Result.ok(wechatMiniUserApplication.authPhone(cond));
    }
}
