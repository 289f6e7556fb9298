package com.movie.mall.service;

import com.commons.base.page.Page;
import com.movie.mall.entity.BannerEntity;
import com.movie.mall.model.req.banner.BannerSelReq;
import com.movie.mall.model.req.banner.admin.BannerPageReq;

import java.util.List;

public interface BannerService {

    List<BannerEntity> listBannerByCond(BannerSelReq req);

    /** One page of banners with the total row count. */
    Page<BannerEntity> pageBanner(BannerPageReq req);

    /** Inserts the banner and fills its id. */
    int insert(BannerEntity entity);

    int updateById(BannerEntity entity);

    int deleteById(Long id);

    BannerEntity selectById(Long id);
}
