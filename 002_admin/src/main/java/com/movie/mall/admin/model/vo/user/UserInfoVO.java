/*
 * A mini-program user as shown to the back office, with the numeric row id kept separate from the
 * string userCode and the registration time.
 */
package com.movie.mall.admin.model.vo.user;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 小程序用户
 */
@Getter
@Setter
public class UserInfoVO implements Serializable {

    @ApiModelProperty("主键id")
    private Long id;

    @ApiModelProperty("用户ID")
    private String userCode;

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("注册时间")
    private Date gmtCreate;
}
