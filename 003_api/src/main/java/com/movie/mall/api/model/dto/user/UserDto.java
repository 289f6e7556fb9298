/*
 * Minimal user identity: the database id, the user code and the openId tied to the account.
 */
package com.movie.mall.api.model.dto.user;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class UserDto implements Serializable {

    private Long id;

    private String userCode;

    private String openId;
}
