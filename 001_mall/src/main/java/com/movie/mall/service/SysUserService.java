/*
 * Contract for admin-user persistence: lookup by id, insert, update by id, a list of admin users
 * as SysUserPO views, and lookups by a parameter map.
 */
package com.movie.mall.service;

import com.movie.mall.entity.SysUserEntity;
import com.movie.mall.model.po.SysUserPO;

import java.util.List;
import java.util.Map;

public interface SysUserService {

    SysUserEntity selectById(Long id);

    /** Inserts the admin user and fills its id. */
    int insert(SysUserEntity entity);

    List<SysUserPO> sysUserList();

    int updateById(SysUserEntity entity);

    List<SysUserEntity> selectByParams(Map<String, Object> params);
}
