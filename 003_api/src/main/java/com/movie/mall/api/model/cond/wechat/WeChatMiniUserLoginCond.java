/*
 * Carries the code from wx.login; a missing or blank code fails with 参数错误！, as an empty JSON body
 * does.
 */
package com.movie.mall.api.model.cond.wechat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

@Setter
@Getter
public class WeChatMiniUserLoginCond implements Serializable {

    @NotBlank(message = "参数错误！")
    @ApiModelProperty(value = "wx.login返回的code", required = true)
    private String code;
}
