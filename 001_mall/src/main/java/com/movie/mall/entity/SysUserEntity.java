package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 后台用户 (table sys_user): password stored as lowercase MD5 hex; deleted users cannot log in.
 */
@Getter
@Setter
public class SysUserEntity extends BaseEntity {

    private String userName;
    private String password;
    private Long roleId;
}
