/*
 * Admin sign-in takes two calls. sendDingMessage checks the account, stores a six-digit code in
 * Redis under a per-user key and posts it to the DingTalk robot webhook. userLogin then checks the
 * account again plus that code, and stores the user as JSON under a random token. The other
 * methods create, list, stop or restore users, change passwords and reassign roles, each
 * validating the target user or role first.
 */
package com.movie.mall.admin.application.sys;

import cn.hutool.core.util.RandomUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.CopyUtil;
import com.commons.redis.lettuce.RedisClient;
import com.integral.mall.common.exception.ApplicationException;
import com.movie.mall.admin.enums.CommonCodeEnum;
import com.movie.mall.admin.interceptor.AdminInterceptor;
import com.movie.mall.admin.model.cond.sys.DingLoginDto;
import com.movie.mall.admin.model.cond.sys.LoginDto;
import com.movie.mall.admin.model.cond.sys.RoleChangeDto;
import com.movie.mall.admin.model.cond.sys.UserCreateDto;
import com.movie.mall.admin.model.cond.sys.UserUpdatePasswordDto;
import com.movie.mall.admin.model.cond.sys.UserUpdateStatusDto;
import com.movie.mall.admin.model.vo.sys.SysUserVO;
import com.movie.mall.admin.model.vo.sys.UserTokenVO;
import com.movie.mall.entity.SysUserEntity;
import com.movie.mall.service.SysUserService;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;

/**
 * Admin users: sign-in with name, password and a DingTalk code, and user upkeep. Passwords are kept
 * as the lowercase MD5 hex of the plain text.
 */
@Component
public class SysUserApplication {

    /** 钉钉验证码有效期(秒) */
    private static final int DING_CODE_EXPIRE = 300;

    @Resource
    private SysUserService sysUserService;

    @Resource
    private SysApplication sysApplication;

    @Resource
    private RedisClient redisClient;

    @Value("${dingtalk.robot.url}")
    private String dingRobotUrl;

    /**
     * Checks name and password, then sends a short-lived code to the DingTalk robot.
     */
    public void sendDingMessage(LoginDto cond) {
        SysUserEntity user = checkAccount(cond.getUserName(), cond.getPassword());
        String code = RandomUtil.randomNumbers(6);
        // The code is stored before the post, so it stays in Redis for 300 seconds even when
        // sending fails; a new request replaces the earlier code under the same key.
        redisClient.setex(dingCodeKey(user.getUserName()), code, DING_CODE_EXPIRE);
        JSONObject text = new JSONObject();
        // The text shows the lifetime in minutes by integer division: 300 / 60 = 5.
        text.put("content", "后台登录验证码: " + code + " (用户: " + user.getUserName() + ", " + DING_CODE_EXPIRE / 60 + "分钟内有效)");
        JSONObject message = new JSONObject();
        message.put("msgtype", "text");
        message.put("text", text);
        JSONObject answer = JSON.parseObject(HttpUtil.post(dingRobotUrl, message.toJSONString()));
        // An empty reply or any errcode other than 0 counts as failure.
        if (answer == null || answer.getIntValue("errcode") != 0) {
            throw new MyBusinessException("钉钉验证码发送失败");
        }
    }

    /**
     * Checks name, password and the DingTalk code; keeps the user in Redis under the returned token.
     */
    public UserTokenVO userLogin(DingLoginDto cond) {
        // Name and password are verified again here, so the code alone is not enough to sign in.
        SysUserEntity user = checkAccount(cond.getUserName(), cond.getPassword());
        String code = redisClient.get(dingCodeKey(user.getUserName()));
        // A missing key means the code expired or was never sent; the typed code is trimmed, but
        // the stored one is compared as is.
        if (code == null || !code.equals(cond.getDingCode().trim())) {
            throw new MyBusinessException("钉钉验证码错误或已过期");
        }
        // 32 hex characters: a random UUID without its four dashes.
        String token = UUID.randomUUID().toString().replace("-", "");
        // The entry lives for AdminInterceptor.TOKEN_EXPIRE seconds under ADMIN:TOKEN: plus the
        // token.
        redisClient.set("ADMIN:TOKEN:" + token, JSON.toJSONString(user), AdminInterceptor.TOKEN_EXPIRE, TimeUnit.SECONDS);
        return new UserTokenVO().setToken(token).setUserName(user.getUserName());
    }

    public void adminUserCreate(UserCreateDto cond) {
        // User names must be unique, and the role must exist before the user row is written.
        if (findByUserName(cond.getUserName()) != null) {
            throw new ApplicationException(CommonCodeEnum.ACCOUNT_EXIST);
        }
        sysApplication.checkRole(cond.getRoleId());
        SysUserEntity user = new SysUserEntity();
        user.setUserName(cond.getUserName());
        user.setPassword(hash(cond.getPassword()));
        user.setRoleId(cond.getRoleId());
        user.setDeleted(false);
        sysUserService.insert(user);
    }

    public List<SysUserVO> sysUserList() {
        return CopyUtil.serList(SysUserVO.class, sysUserService.sysUserList());
    }

    /**
     * Stops (deleted true) or restores (deleted false) a user; a stopped user cannot sign in.
     */
    public void updateStatus(UserUpdateStatusDto cond) {
        // checkUser ignores the deleted flag, which is what lets a stopped user be restored.
        checkUser(cond.getId());
        SysUserEntity user = new SysUserEntity();
        user.setId(cond.getId());
        user.setDeleted(cond.getDeleted());
        sysUserService.updateById(user);
    }

    public void updatePassword(UserUpdatePasswordDto cond, SysUserEntity sysUserEntity) {
        // The old password is checked against the hash on the entity passed in, not against a
        // fresh read of the row.
        if (!hash(cond.getOldPassword()).equals(sysUserEntity.getPassword())) {
            throw new MyBusinessException("原密码错误");
        }
        SysUserEntity user = new SysUserEntity();
        user.setId(sysUserEntity.getId());
        user.setPassword(hash(cond.getNewPassword()));
        sysUserService.updateById(user);
    }

    public void userRoleChange(RoleChangeDto cond) {
        checkUser(cond.getUserId());
        // Both the user and the role must exist before the role id is changed.
        sysApplication.checkRole(cond.getRoleId());
        SysUserEntity user = new SysUserEntity();
        user.setId(cond.getUserId());
        user.setRoleId(cond.getRoleId());
        sysUserService.updateById(user);
    }

    private SysUserEntity checkAccount(String userName, String password) {
        SysUserEntity user = findByUserName(userName);
        // A wrong name and a wrong password raise the same ACCOUNT_ERROR; the stopped check comes
        // only after the password matched.
        if (user == null || !hash(password).equals(user.getPassword())) {
            throw new ApplicationException(CommonCodeEnum.ACCOUNT_ERROR);
        }
        if (Boolean.TRUE.equals(user.getDeleted())) {
            //删除状态不能登录
            throw new ApplicationException(CommonCodeEnum.USER_NO_AUTH);
        }
        return user;
    }

    private void checkUser(Long id) {
        if (sysUserService.selectById(id) == null) {
            throw new MyBusinessException("用户不存在");
        }
    }

    private SysUserEntity findByUserName(String userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        List<SysUserEntity> users = sysUserService.selectByParams(params);
        // Takes the first match when several rows share the name; no match gives null.
        return users.isEmpty() ? null : users.get(0);
    }

    private static String dingCodeKey(String userName) {
        return "ADMIN:DING:CODE:" + userName;
    }

    private static String hash(String password) {
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }
}
