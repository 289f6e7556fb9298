package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 角色菜单授权 (table sys_menu): grants one sys_model entry to one role.
 */
@Getter
@Setter
public class SysMenuEntity extends BaseEntity {

    private Long roleId;
    private Long modelId;
}
