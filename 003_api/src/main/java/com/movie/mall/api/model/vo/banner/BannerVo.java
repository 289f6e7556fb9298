/*
 * One home banner: an image, optional content text, and how a tap on it navigates.
 */
package com.movie.mall.api.model.vo.banner;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class BannerVo implements Serializable {

    @ApiModelProperty(value = "图片")
    private String imgUrl;
    /**
     * goType decides how goUrl is used; for 3 the external mini program to open is named by appId.
     */
    @ApiModelProperty(value = "1:不跳转;2:本小程序跳转；3：外部小程序跳转；4:H5跳转")
    private Integer goType;
    @ApiModelProperty(value = "跳转地址")
    private String goUrl;
    @ApiModelProperty(value = "跳转的小程序ID")
    private String appId;
    @ApiModelProperty(value = "banner内容")
    private String content;

}
