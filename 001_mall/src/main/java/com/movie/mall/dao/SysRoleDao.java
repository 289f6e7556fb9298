/*
 * Role data access that adds no methods beyond the generic base mapper.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.SysRoleEntity;

public interface SysRoleDao extends BaseMapper<SysRoleEntity> {
}
