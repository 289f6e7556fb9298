package com.movie.mall.model.req.user;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * User lookup by equality on the non-null fields.
 */
@Getter
@Setter
@Accessors(chain = true)
public class UserInfoSelReq implements Serializable {

    private String userCode;
    private String openId;
    private String mobile;
}
