/*
 * Error fields every WeChat result extends; WxHttpUtils throws unless errCode is absent or zero.
 */
package com.my.wechat.model.result;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * 微信接口返回的错误码与错误信息
 */
@Getter
@Setter
public class WxBaseResult {

    @JSONField(name = "errcode")
    private Integer errCode;

    @JSONField(name = "errmsg")
    private String errMsg;
}
