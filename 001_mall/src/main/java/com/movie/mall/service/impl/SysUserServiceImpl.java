/*
 * Admin users over SysUserDao; each method hands its argument to the DAO method of the same
 * purpose and returns its result unchanged, with no checks or conversion, so lookups by id and by
 * parameter map, insertion, update by id and the PO listing behave exactly as the DAO statements
 * do.
 */
package com.movie.mall.service.impl;

import com.movie.mall.dao.SysUserDao;
import com.movie.mall.entity.SysUserEntity;
import com.movie.mall.model.po.SysUserPO;
import com.movie.mall.service.SysUserService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SysUserServiceImpl implements SysUserService {

    @Resource
    private SysUserDao sysUserDao;

    @Override
    public SysUserEntity selectById(Long id) {
        return sysUserDao.selectById(id);
    }

    @Override
    public int insert(SysUserEntity entity) {
        return sysUserDao.insert(entity);
    }

    @Override
    public List<SysUserPO> sysUserList() {
        return sysUserDao.sysUserList();
    }

    @Override
    public int updateById(SysUserEntity entity) {
        return sysUserDao.updateById(entity);
    }

    @Override
    public List<SysUserEntity> selectByParams(Map<String, Object> params) {
        return sysUserDao.selectByParams(params);
    }
}
