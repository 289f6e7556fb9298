/*
 * User DAO bean that runs its statements on the inherited SQL session. One request drives a page
 * query and its count, a map drives a DTO query, and an update request returns the changed-row
 * count.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.UserInfoDao;
import com.movie.mall.entity.UserInfoEntity;
import com.movie.mall.model.dto.user.UserInfoDto;
import com.movie.mall.model.req.user.UserInfoReq;
import com.movie.mall.model.req.user.UserInfoUpdReq;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserInfoDaoImpl extends AbstractBaseMapper<UserInfoEntity> implements UserInfoDao {
    @Override
    public List<UserInfoEntity> pageUserInfo(UserInfoReq userInfoReq) {
        // Rows come back as entities; any limits are up to the statement and the request.
        return getSqlSession().selectList(getStatement(".pageUserInfo"), userInfoReq);
    }

    @Override
    public int countUserInfo(UserInfoReq userInfoReq) {
        // The result is unboxed into int, so the count statement must yield one non-null value.
        return getSqlSession().selectOne(this.getStatement(".countUserInfo"), userInfoReq);
    }

    /**
     * 根据条件查询用户信息
     * @param params
     * @return
     */
    @Override
    public List<UserInfoDto> selectByParam(Map<String, Object> params) {
        return getSqlSession().selectList(this.getStatement(".selectByParam"), params);
    }

    /**
     * 根据条件修改用户信息
     * @param updReq
     * @return
     */
    @Override
    public int updateByParam(UserInfoUpdReq updReq) {
        // Returns the changed-row count, so 0 means no user matched the request.
        return getSqlSession().update(this.getStatement(".updateByParam"), updReq);
    }
}
