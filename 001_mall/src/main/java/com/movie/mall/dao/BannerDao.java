/*
 * Declares banner data access beyond the base mapper: a list selected by conditions, plus a paged
 * list and its count.
 */
package com.movie.mall.dao;

import com.integral.mall.common.base.BaseMapper;
import com.movie.mall.entity.BannerEntity;
import com.movie.mall.model.req.banner.BannerSelReq;
import com.movie.mall.model.req.banner.admin.BannerPageReq;

import java.util.List;

public interface BannerDao extends BaseMapper<BannerEntity> {
    /**
     * 通过条件查询内容
     * @param req
     * @return
     */
    List<BannerEntity> listBannerByCond(BannerSelReq req);

    List<BannerEntity> pageBanner(BannerPageReq req);
    /**
     * Takes the same request type as pageBanner, so one request object can drive both the page and
     * its total.
     */
    int countBanner(BannerPageReq req);
}
