/*
 * Serves banner data through one POST endpoint that validates the request body, hands it to
 * BannerApplication and returns the resulting list wrapped in Result.ok.
 */
package com.movie.mall.api.controller.banner;

import com.commons.base.utils.Result;
import com.movie.mall.api.application.banner.BannerApplication;
import com.movie.mall.api.model.cond.banner.BannerCond;
import com.movie.mall.api.model.vo.banner.BannerVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * banner
 */
@Api(tags = "banner")
@RestController
@RequestMapping("/api/banner")
public class BannerController {

    @Resource
    private BannerApplication bannerApplication;

    /**
     * A body that breaks the constraints on BannerCond is rejected by Spring before getBanner is
     * called; otherwise the application's list is returned as it is.
     */
    @ApiOperation("获取banner信息")
    @PostMapping("/get")
    public Result<List<BannerVo>> getBannerList(@Valid @RequestBody BannerCond cond) {
        return Result.ok(bannerApplication.getBanner(cond));
    }
}
