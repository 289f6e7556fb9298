/*
 * Back-office user DAO bean that adds one list query on top of the inherited generic mapper.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.SysUserDao;
import com.movie.mall.entity.SysUserEntity;
import com.movie.mall.model.po.SysUserPO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 后台用户表
 */
@Repository
public class SysUserDaoImpl extends AbstractBaseMapper<SysUserEntity> implements SysUserDao {

    /**
     * 查询后台用户列表
     * @return
     */
    @Override
    public List<SysUserPO> sysUserList() {
        // Runs the statement with no parameter object, so its result rests only on the SQL; rows
        // map to SysUserPO.
        return getSqlSession().selectList(getStatement(".sysUserList"));
    }
}
