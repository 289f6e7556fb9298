package com.movie.mall.model.po;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.io.Serializable;

/**
 * Admin user with the name of its role.
 */
@Getter
@Setter
public class SysUserPO implements Serializable {

    private Long id;
    private String userName;
    private Long roleId;
    private String roleName;
    private Boolean deleted;
    private Date gmtCreate;
}
