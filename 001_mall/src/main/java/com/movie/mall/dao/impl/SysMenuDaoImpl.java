/*
 * Menu DAO bean with no methods of its own; its operations come from the inherited generic mapper.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.SysMenuDao;
import com.movie.mall.entity.SysMenuEntity;

import org.springframework.stereotype.Repository;

@Repository
public class SysMenuDaoImpl extends AbstractBaseMapper<SysMenuEntity> implements SysMenuDao {
}
