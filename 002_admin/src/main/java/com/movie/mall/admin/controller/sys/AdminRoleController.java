/*
 * Role endpoints under /admin/role, each a thin POST handler that calls an application service and
 * returns its data, or an empty success, in Result.ok. Listing, menu changes and role creation go
 * to SysApplication. The /change handler goes to SysUserApplication instead. None of these
 * handlers reads the current user, and every request body is checked with @Valid before the
 * service is called.
 */
package com.movie.mall.admin.controller.sys;

import com.commons.base.utils.Result;
import com.movie.mall.admin.application.sys.SysApplication;
import com.movie.mall.admin.application.sys.SysUserApplication;
import com.movie.mall.admin.model.cond.sys.RoleAddDto;
import com.movie.mall.admin.model.cond.sys.RoleChangeDto;
import com.movie.mall.admin.model.cond.sys.RoleMenuChangeDto;
import com.movie.mall.admin.model.vo.sys.SysRoleVO;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/role")
public class AdminRoleController {

    @Resource
    private SysApplication sysApplication;

    @Resource
    private SysUserApplication sysUserApplication;


    /**
     * Returns every role that SysApplication.roleList yields, with no filtering in this layer.
     */
    @PostMapping("/list")
    public Result roleList(){
        List<SysRoleVO> list = sysApplication.roleList();
        return Result.ok(list);
    }

    /**
     * Kept separate from /list; which roles count as in effect is decided inside
     * SysApplication.effectRoleList.
     */
    @PostMapping("/effectlist")
    public Result effectRoleList(){
        List<SysRoleVO> list = sysApplication.effectRoleList();
        return Result.ok(list);
    }

    @PostMapping("/menu/change")
    public Result menuChange(@Valid @RequestBody RoleMenuChangeDto cond){
        sysApplication.roleMenuChange(cond);
        return Result.ok();
    }

    @PostMapping("/add")
    public Result roleAdd(@Valid @RequestBody RoleAddDto cond){
        sysApplication.roleAdd(cond);
        return Result.ok();
    }

    /**
     * The only handler here that calls SysUserApplication (userRoleChange) rather than
     * SysApplication.
     */
    @PostMapping("/change")
    public Result change(@Valid @RequestBody RoleChangeDto cond){
        sysUserApplication.userRoleChange(cond);
        return Result.ok();
    }
}
