/*
 * Login result; chained setters return the object itself, so new
 * UserTokenVO().setToken(t).setUserName(n) builds it in one expression.
 */
package com.movie.mall.admin.model.vo.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * 登录结果
 */
@Getter
@Setter
@Accessors(chain = true)
public class UserTokenVO implements Serializable {

    @ApiModelProperty("登录token, 请求头token传入")
    private String token;

    @ApiModelProperty("用户名")
    private String userName;
}
