/*
 * Exposes two POST endpoints under /api/area that pass city lookups to AreaCodeApplication and
 * wrap each returned list in Result.ok. The controller keeps no state of its own, so all filtering
 * and ordering happen in the application layer.
 */
package com.movie.mall.api.controller.area;

import com.commons.base.utils.Result;
import com.movie.mall.api.application.area.AreaCodeApplication;
import com.movie.mall.api.model.cond.area.AreaChoiceCond;
import com.movie.mall.api.model.vo.area.AreaCodePageVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "城市区县")
@RestController
@RequestMapping("/api/area")
public class AreaCodeController {

    @Resource
    private AreaCodeApplication areaCodeApplication;

    /**
     * Reads no request body, and the list from areaPopular is passed through unchanged.
     */
    @ApiOperation("热门城市")
    @PostMapping("/popular")
    public Result<List<AreaCodePageVo>> popular() {
        return Result.ok(areaCodeApplication.areaPopular());
    }

    @ApiOperation("选择城市")
    @PostMapping("/choice")
    public Result<List<AreaCodePageVo>> areaChoice(@Valid @RequestBody AreaChoiceCond cond){
        return Result.ok(areaCodeApplication.areaChoice(cond));
    }
}
