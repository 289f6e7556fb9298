package com.movie.mall.entity;

import com.integral.mall.common.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 后台菜单 (table sys_model): a menu entry, parentId 0 for a top-level entry.
 */
@Getter
@Setter
public class SysModelEntity extends BaseEntity {

    private Long parentId;
    private String modelName;
    private String modelUrl;
    private Integer sortNo;
}
