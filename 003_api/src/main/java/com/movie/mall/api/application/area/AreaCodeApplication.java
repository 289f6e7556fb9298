/*
 * Serves area lists to the API layer in two ways. The popular-city list comes from configuration,
 * or from a built-in JSON default when the configured value is blank. The city choice list is a
 * paged query through AreaCodeService, limited to city-level areas. Results from both paths are
 * returned as AreaCodePageVo lists.
 */
package com.movie.mall.api.application.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.commons.base.utils.CopyUtil;
import com.movie.mall.api.commons.config.CompConfig;
import com.movie.mall.api.model.cond.area.AreaChoiceCond;
import com.movie.mall.api.model.vo.area.AreaCodePageVo;
import com.movie.mall.common.enums.area.AreaLevelEnum;
import com.movie.mall.model.dto.area.AreaCodePageDto;
import com.movie.mall.model.req.area.AreaCodePageReq;
import com.movie.mall.service.AreaCodeService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class AreaCodeApplication {

    @Resource
    private AreaCodeService areaCodeService;

    /**
     * Default JSON array of ten objects, each with an areaId and an areaName field, in the shape
     * that areaPopular maps onto AreaCodePageVo.
     */
    private static final String POPULAR_CITY = "[{\"areaId\":1,\"areaName\":\"上海\"},{\"areaId\":3,\"areaName\":\"北京\"},{\"areaId\":8,\"areaName\":\"广州\"},{\"areaId\":10,\"areaName\":\"武汉\"},{\"areaId\":16,\"areaName\":\"杭州\"},{\"areaId\":28,\"areaName\":\"深圳\"},{\"areaId\":40,\"areaName\":\"重庆\"},{\"areaId\":46,\"areaName\":\"西安\"},{\"areaId\":63,\"areaName\":\"南京\"},{\"areaId\":70,\"areaName\":\"成都\"}]";


    /**
     * 从配置获取热门城市内容，为空时使用默认列表，返回城市列表
     */
    public List<AreaCodePageVo> areaPopular() {
        String popularCity = CompConfig.getPopularCityData();
        // A null, empty or whitespace-only configured value all fall back to the built-in list.
        if (StringUtils.isBlank(popularCity)) {
            popularCity = POPULAR_CITY;
        }
        // The text is parsed to a generic array first, then re-serialized and bound to
        // AreaCodePageVo by field name, so the default yields ten items.
        JSONArray popularCityJsonArray = JSON.parseArray(popularCity);
        return JSON.parseArray(popularCityJsonArray.toJSONString(), AreaCodePageVo.class);
    }

    public List<AreaCodePageVo> areaChoice(AreaChoiceCond areaChoiceCond) {
        // Fields are copied from the condition, and then the area level is always overwritten with
        // the city level, so callers cannot ask for another level.
        AreaCodePageReq areaCodePageReq = CopyUtil.copy(AreaCodePageReq.class, areaChoiceCond).setAreaLevel(AreaLevelEnum.CITY.getType());
        List<AreaCodePageDto> areaCodePageDtoList = areaCodeService.pageAreaCode(areaCodePageReq);
        return CopyUtil.serList(AreaCodePageVo.class, areaCodePageDtoList);
    }

}
