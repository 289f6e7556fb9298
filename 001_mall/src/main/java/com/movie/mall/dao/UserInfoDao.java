/*
 * Declares user data access: a paged list and its count from one UserInfoReq, and a map-driven
 * query returning UserInfoDto rows. It also has an update driven by UserInfoUpdReq.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.UserInfoEntity;
import com.movie.mall.model.dto.user.UserInfoDto;
import com.movie.mall.model.req.user.UserInfoReq;
import com.movie.mall.model.req.user.UserInfoUpdReq;

import java.util.List;
import java.util.Map;

public interface UserInfoDao extends BaseMapper<UserInfoEntity> {

    List<UserInfoEntity> pageUserInfo(UserInfoReq userInfoReq);
    /**
     * Takes the same request type as pageUserInfo, so one request object can feed both the page
     * rows and the total.
     */
    int countUserInfo(UserInfoReq userInfoReq);

    /**
     * 根据条件查询用户信息
     * @param params
     * @return
     */
    List<UserInfoDto> selectByParam(Map<String, Object> params);

    /**
     * 根据条件修改用户信息
     * @param updReq
     * @return
     */
    int updateByParam(UserInfoUpdReq updReq);
}
