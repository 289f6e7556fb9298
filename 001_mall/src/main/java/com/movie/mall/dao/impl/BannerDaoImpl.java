/*
 * Runs the banner statements on the inherited SQL session. Each request object is passed through
 * unchanged, and the rows or count come back as the session gives them.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.BannerDao;
import com.movie.mall.entity.BannerEntity;
import com.movie.mall.model.req.banner.BannerSelReq;
import com.movie.mall.model.req.banner.admin.BannerPageReq;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * BannerDao实现类
 */
@Repository
public class BannerDaoImpl extends AbstractBaseMapper<BannerEntity> implements BannerDao {
    /**
     * 根据查询条件查询banner
     * @param req
     * @return
     */
    @Override
    public List<BannerEntity> listBannerByCond(BannerSelReq req) {
        return getSqlSession().selectList(getStatement(".listBannerByCond"), req);
    }

    @Override
    public List<BannerEntity> pageBanner(BannerPageReq req) {
        return getSqlSession().selectList(getStatement(".pageBanner"), req);
    }

    @Override
    public int countBanner(BannerPageReq req) {
        // selectOne's result is unboxed into int, so the count statement must return exactly one
        // non-null value or the call fails.
        return getSqlSession().selectOne(getStatement(".countBanner"), req);
    }

}
