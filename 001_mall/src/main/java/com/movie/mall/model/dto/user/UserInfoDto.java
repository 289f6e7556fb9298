/*
 * The user's row id together with the userCode, openId and mobile fields that UserInfoEntity
 * holds.
 */
package com.movie.mall.model.dto.user;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * User identity and mobile.
 */
@Getter
@Setter
public class UserInfoDto implements Serializable {

    private Long id;
    private String userCode;
    private String openId;
    private String mobile;
}
