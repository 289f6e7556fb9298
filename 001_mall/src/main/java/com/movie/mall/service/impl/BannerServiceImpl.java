/*
 * Reads and writes banners through BannerDao; every method is a direct pass-through except
 * pageBanner, which pairs a count query with a page query.
 */
package com.movie.mall.service.impl;

import com.commons.base.page.Page;
import com.movie.mall.dao.BannerDao;
import com.movie.mall.entity.BannerEntity;
import com.movie.mall.model.req.banner.BannerSelReq;
import com.movie.mall.model.req.banner.admin.BannerPageReq;
import com.movie.mall.service.BannerService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BannerServiceImpl implements BannerService {

    @Resource
    private BannerDao bannerDao;

    @Override
    public List<BannerEntity> listBannerByCond(BannerSelReq req) {
        return bannerDao.listBannerByCond(req);
    }

    @Override
    public Page<BannerEntity> pageBanner(BannerPageReq req) {
        // Counting first means a filter matching nothing skips the page query and returns an
        // empty, non-null list; otherwise the page query fetches the rows for the request's index
        // and size, and total stays the full match count, not the page's size.
        int total = bannerDao.countBanner(req);
        List<BannerEntity> list = total == 0 ? new ArrayList<>() : bannerDao.pageBanner(req);
        return new Page<>(req.getPageIndex(), req.getPageSize(), total, list);
    }

    @Override
    public int insert(BannerEntity entity) {
        return bannerDao.insert(entity);
    }

    @Override
    public int updateById(BannerEntity entity) {
        return bannerDao.updateById(entity);
    }

    @Override
    public int deleteById(Long id) {
        return bannerDao.deleteById(id);
    }

    @Override
    public BannerEntity selectById(Long id) {
        return bannerDao.selectById(id);
    }
}
