/*
 * Back-office user access that adds one parameterless query returning SysUserPO rows rather than
 * entities.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.SysUserEntity;
import com.movie.mall.model.po.SysUserPO;

import java.util.List;

public interface SysUserDao extends BaseMapper<SysUserEntity> {

    /**
     * 查询后台用户列表
     * @return
     */
    List<SysUserPO> sysUserList();
}
