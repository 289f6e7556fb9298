/*
 * Carries the filters for a paged admin user search: user code, mobile number and a creation-time
 * range, plus whatever paging fields PageCond supplies.
 */
package com.movie.mall.admin.model.cond.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.commons.base.page.PageCond;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class UserInfoPageCond extends PageCond {


    @ApiModelProperty("用户编号")
    private String userCode;
    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("开始时间")
    @JSONField(format = "yyyy-MM-dd 00:00:00")
    private Date gmtCreateStart;
    @ApiModelProperty("结束时间")
    @JSONField(format = "yyyy-MM-dd 23:59:59")
    private Date gmtCreateEnd;

    public String getUserCode() {
        return this.userCode;
    }

    public String getMobile() {
        return this.mobile;
    }

    public Date getGmtCreateStart() {
        return this.gmtCreateStart;
    }

    public Date getGmtCreateEnd() {
        return this.gmtCreateEnd;
    }

    public void setUserCode(final String userCode) {
        this.userCode = userCode;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public void setGmtCreateStart(final Date gmtCreateStart) {
        this.gmtCreateStart = gmtCreateStart;
    }

    public void setGmtCreateEnd(final Date gmtCreateEnd) {
        this.gmtCreateEnd = gmtCreateEnd;
    }
}
