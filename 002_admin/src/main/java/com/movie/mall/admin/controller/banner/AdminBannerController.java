/*
 * Exposes banner administration as POST endpoints under /admin/banner: listing positions, paging,
 * saving, enabling or disabling, sorting and deleting. Each handler passes its validated JSON body
 * to AdminBannerApplication. Read endpoints wrap the application's data in Result.ok, while write
 * endpoints return the Result the application builds, so success or failure is decided there.
 * Every handler is logged by LogAspect.
 */
package com.movie.mall.admin.controller.banner;

import com.commons.base.page.Page;
import com.commons.base.utils.Result;
import com.movie.mall.admin.application.banner.AdminBannerApplication;
import com.movie.mall.admin.model.cond.IdBeanCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerPageCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerSaveCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerSortCond;
import com.movie.mall.admin.model.cond.banner.AdminBannerStatusCond;
import com.movie.mall.admin.model.vo.banner.AdminBannerCodeListVo;
import com.movie.mall.admin.model.vo.banner.AdminBannerPageVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "banner管理")
@RestController
@RequestMapping("/admin/banner")
public class AdminBannerController {

    @Autowired
    private AdminBannerApplication bannerApplication;

    @ApiOperation(value = "位置列表")
    @PostMapping("/position/list")
    public Result<List<AdminBannerCodeListVo>> bannerCodeList(){
        return Result.ok(bannerApplication.getBannerCodeList());
    }

    @ApiOperation(value = "列表")
    @PostMapping("/page")
    public Result<Page<AdminBannerPageVo>> pageBanner(@Valid @RequestBody AdminBannerPageCond cond){
        return Result.ok(bannerApplication.pageBanner(cond));
    }

    @ApiOperation(value = "保存")
    @PostMapping("/save")
    public Result saveBanner(@Valid @RequestBody AdminBannerSaveCond cond){
        // The application's Result is returned unchanged, so any code or message it sets reaches
        // the client as it is.
        return bannerApplication.saveBanner(cond);

    }
    @ApiOperation(value = "启用/禁用")
    @PostMapping("/status")
    public Result statusMod(@Valid @RequestBody AdminBannerStatusCond cond){
        return bannerApplication.statusMod(cond);
    }

    @ApiOperation(value = "排序")
    @PostMapping("/sort")
    public Result sortBanner(@Valid @RequestBody AdminBannerSortCond cond){
        return bannerApplication.sortBanner(cond);
    }

    @ApiOperation(value = "删除")
    @PostMapping("/delete")
    public Result deleteBanner(@Valid @RequestBody IdBeanCond cond){
        return bannerApplication.deleteBanner(cond);
    }

}
