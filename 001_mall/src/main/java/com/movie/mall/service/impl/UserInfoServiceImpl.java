/*
 * User accounts over UserInfoDao. getUserInfo uses ServiceSupport.firstMatch, so a request with no
 * field set yields null without a query; pageUserInfo counts before fetching a page; updateByParam
 * reduces the DAO's row count to whether any row changed.
 */
package com.movie.mall.service.impl;

import com.commons.base.page.Page;
import com.movie.mall.dao.UserInfoDao;
import com.movie.mall.entity.UserInfoEntity;
import com.movie.mall.model.dto.user.UserInfoDto;
import com.movie.mall.model.req.user.UserInfoReq;
import com.movie.mall.model.req.user.UserInfoSelReq;
import com.movie.mall.model.req.user.UserInfoUpdReq;
import com.movie.mall.service.UserInfoService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserInfoServiceImpl implements UserInfoService {

    @Resource
    private UserInfoDao userInfoDao;

    @Override
    public UserInfoDto getUserInfo(UserInfoSelReq req) {
        return ServiceSupport.firstMatch(req, userInfoDao::selectByParam);
    }

    @Override
    public int insertUserInfo(UserInfoEntity entity) {
        return userInfoDao.insert(entity);
    }

    @Override
    public Page<UserInfoEntity> pageUserInfo(UserInfoReq req) {
        int total = userInfoDao.countUserInfo(req);
        // With 0 matches the page list is empty and pageUserInfo is never called; with 25 matches,
        // index 2 and size 10, total reads 25 whatever the page holds.
        List<UserInfoEntity> list = total == 0 ? new ArrayList<>() : userInfoDao.pageUserInfo(req);
        return new Page<>(req.getPageIndex(), req.getPageSize(), total, list);
    }

    @Override
    public boolean updateByParam(UserInfoUpdReq req) {
        return userInfoDao.updateByParam(req) > 0;
    }
}
