/*
 * One area entry returned in paged area listings, with its numeric id, its display name and the
 * pinyin spelling of that name.
 */
package com.movie.mall.api.model.vo.area;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class AreaCodePageVo implements Serializable {

    @ApiModelProperty(value = "区域ID")
    private Integer areaId;

    @ApiModelProperty(value = "名称")
    private String areaName;

    @ApiModelProperty(value = "拼音")
    private String pinYin;

}
