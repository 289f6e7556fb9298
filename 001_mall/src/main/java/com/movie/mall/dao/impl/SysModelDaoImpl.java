/*
 * SysModel DAO bean with no methods of its own; its operations come from the inherited generic
 * mapper.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.SysModelDao;
import com.movie.mall.entity.SysModelEntity;

import org.springframework.stereotype.Repository;

@Repository
public class SysModelDaoImpl extends AbstractBaseMapper<SysModelEntity> implements SysModelDao {
}
