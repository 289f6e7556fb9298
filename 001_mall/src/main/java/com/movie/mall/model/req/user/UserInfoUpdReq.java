package com.movie.mall.model.req.user;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * User update: userCodeWhere picks the user, the other non-null fields are set.
 */
@Getter
@Setter
@Accessors(chain = true)
public class UserInfoUpdReq implements Serializable {

    private String userCodeWhere;
    private String mobile;
}
