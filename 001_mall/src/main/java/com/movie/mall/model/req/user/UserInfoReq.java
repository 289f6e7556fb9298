package com.movie.mall.model.req.user;

import com.commons.base.page.PageCond;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * Admin user page: userCode and mobile by equality, gmtCreate within [gmtCreateStart, gmtCreateEnd].
 */
@Getter
@Setter
public class UserInfoReq extends PageCond {

    private String userCode;
    private String mobile;
    private Date gmtCreateStart;
    private Date gmtCreateEnd;
}
