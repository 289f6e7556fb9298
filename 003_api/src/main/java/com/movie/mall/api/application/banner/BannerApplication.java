/*
 * Lists the banners that match a code or a list of codes, restricted to enabled status and to the
 * current time, and copies them into BannerVo objects.
 */
package com.movie.mall.api.application.banner;

import com.commons.base.utils.CopyUtil;
import com.movie.mall.api.model.cond.banner.BannerCond;
import com.movie.mall.api.model.vo.banner.BannerVo;
import com.movie.mall.common.enums.TFEnum;
import com.movie.mall.entity.BannerEntity;
import com.movie.mall.model.req.banner.BannerSelReq;
import com.movie.mall.service.BannerService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class BannerApplication {

    @Resource
    private BannerService bannerService;

    public List<BannerVo> getBanner(BannerCond bannerCond) {
        // One timestamp is used for both the begin and end bounds, so both filters see exactly the
        // same instant.
        Date nowDate = new Date();
        // Both the single code and the code list are passed through as given; either may be null.
        List<BannerEntity> bannerEntityList = bannerService.listBannerByCond(new BannerSelReq()
                .setBannerCode(bannerCond.getBannerCode())
                .setBannerCodeList(bannerCond.getBannerCodeList())
                .setStatus(TFEnum.TRUE.getStatus())
                .setBeginTime(nowDate)
                .setEndTime(nowDate));
        return CopyUtil.serList(BannerVo.class, bannerEntityList);
    }
}
