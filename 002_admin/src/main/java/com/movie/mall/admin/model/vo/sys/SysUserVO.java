/*
 * A back-office user as listed, pairing the role id with the role's name, for example role 1 with
 * 超级管理员, and marking a stopped account with deleted true.
 */
package com.movie.mall.admin.model.vo.sys;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 后台用户
 */
@Getter
@Setter
public class SysUserVO implements Serializable {

    @ApiModelProperty("用户id")
    private Long id;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("角色id")
    private Long roleId;

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("是否停用 true:停用 false:启用")
    private Boolean deleted;

    @ApiModelProperty("创建时间")
    private Date gmtCreate;
}
