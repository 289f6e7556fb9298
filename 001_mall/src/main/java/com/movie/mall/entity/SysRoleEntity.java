package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 后台角色 (table sys_role); status 1 有效, 0 无效.
 */
@Getter
@Setter
public class SysRoleEntity extends BaseEntity {

    private String roleName;
    private Integer status;
}
