/*
 * Menu data access that adds no methods beyond the generic base mapper.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.SysMenuEntity;

public interface SysMenuDao extends BaseMapper<SysMenuEntity> {
}
