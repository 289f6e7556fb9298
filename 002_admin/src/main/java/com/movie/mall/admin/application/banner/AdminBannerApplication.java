/*
 * Turns admin banner requests into BannerService calls: it lists position codes, pages banners
 * with a position label, and creates, edits, toggles, reorders or deletes them. Each edit first
 * loads the row through checkBanner and fails with a business error when the row is missing or
 * marked deleted, so every edit costs one extra select before the write.
 */
package com.movie.mall.admin.application.banner;

import com.commons.base.exception.MyBusinessException;
import com.commons.base.page.Page;
import com.commons.base.utils.CopyUtil;
import com.commons.base.utils.Result;
import com.movie.mall.admin.enums.BannerCodeEnum;
import com.movie.mall.admin.model.cond.IdBeanCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerPageCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerSaveCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerSortCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerStatusCond;
import com.movie.mall.admin.model.vo.banner.AdminBannerCodeListVo;
import com.movie.mall.admin.model.vo.banner.AdminBannerPageVo;
import com.movie.mall.common.enums.TFEnum;
import com.movie.mall.entity.BannerEntity;
import com.movie.mall.model.req.banner.admin.BannerPageReq;
import com.movie.mall.service.BannerService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * banner管理
 */
@Component
public class AdminBannerApplication {

    @Resource
    private BannerService bannerService;

    /**
     * One entry per BannerCodeEnum constant in declaration order; with only HOME declared this
     * yields a single item with code 1.
     */
    public List<AdminBannerCodeListVo> getBannerCodeList() {
        List<AdminBannerCodeListVo> list = new ArrayList<>();
        for (BannerCodeEnum codeEnum : BannerCodeEnum.values()) {
            AdminBannerCodeListVo vo = new AdminBannerCodeListVo();
            vo.setBannerCode(codeEnum.getCode());
            vo.setDesc(codeEnum.getDesc());
            list.add(vo);
        }
        return list;
    }

    public Page<AdminBannerPageVo> pageBanner(AdminBannerPageCond cond) {
        BannerPageReq req = new BannerPageReq()
                .setBannerCode(cond.getBannerCode())
                .setStatus(cond.getStatus())
                .setPlatform(cond.getPlatform());
        req.setPageIndex(cond.getPageIndex());
        req.setPageSize(cond.getPageSize());
        // CopyUtil converts the service page to the view type; the label is then filled from the
        // enum and stays null for a code the enum lacks.
        Page<AdminBannerPageVo> page = CopyUtil.serPage(bannerService.pageBanner(req), AdminBannerPageVo.class);
        page.getList().forEach(vo -> vo.setBannerPosition(BannerCodeEnum.getDescByCode(vo.getBannerCode())));
        return page;
    }

    /**
     * Creates the banner (enabled) when no id is given, else updates the given one.
     */
    public Result saveBanner(AdminBannerSaveCond cond) {
        BannerEntity banner = CopyUtil.copy(BannerEntity.class, cond);
        // Status and the deleted flag are set here, not taken from the form.
        if (cond.getId() == null) {
            banner.setStatus(TFEnum.TRUE.getStatus());
            banner.setDeleted(false);
            bannerService.insert(banner);
            return Result.ok();
        }
        // An update is refused before writing when the id has no live row.
        checkBanner(cond.getId());
        bannerService.updateById(banner);
        return Result.ok();
    }

    public Result statusMod(AdminBannerStatusCond cond) {
        checkBanner(cond.getId());
        // Only id and status are put on the entity, so every other field is null in what
        // updateById receives.
        BannerEntity banner = new BannerEntity();
        banner.setId(cond.getId());
        banner.setStatus(cond.getStatus());
        bannerService.updateById(banner);
        return Result.ok();
    }

    public Result sortBanner(AdminBannerSortCond cond) {
        checkBanner(cond.getId());
        BannerEntity banner = new BannerEntity();
        banner.setId(cond.getId());
        banner.setSortNo(cond.getSortNo());
        bannerService.updateById(banner);
        return Result.ok();
    }

    /**
     * Existence is checked first, so a missing or already deleted id gives the business error.
     */
    public Result deleteBanner(IdBeanCond cond) {
        checkBanner(cond.getId());
        bannerService.deleteById(cond.getId());
        return Result.ok();
    }

    /**
     * A null deleted flag counts as live; only Boolean.TRUE hides the row.
     */
    private void checkBanner(Long id) {
        BannerEntity banner = bannerService.selectById(id);
        if (banner == null || Boolean.TRUE.equals(banner.getDeleted())) {
            throw new MyBusinessException("banner不存在！");
        }
    }
}
