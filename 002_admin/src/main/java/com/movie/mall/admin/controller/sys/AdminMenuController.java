/*
 * REST endpoints under /admin/menu hand every menu operation to SysApplication and wrap the
 * outcome in a Result. The two list endpoints read the logged-in user from GlobalHolder and pass
 * it along. Add, update and delete pass only the validated request body. All five handlers are
 * POST mappings.
 */
package com.movie.mall.admin.controller.sys;

import com.commons.base.utils.Result;
import com.movie.mall.admin.application.sys.SysApplication;
import com.movie.mall.admin.global.GlobalHolder;
import com.movie.mall.admin.model.cond.sys.SysDeleteDto;
import com.movie.mall.admin.model.cond.sys.SysModelDto;
import com.movie.mall.admin.model.vo.sys.SysModelVO;
import com.movie.mall.entity.SysUserEntity;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/menu")
public class AdminMenuController {

    @Resource
    private SysApplication sysApplication;


    @PostMapping("/menulist")
    public Result menuList(){
        SysUserEntity sysUserEntity = GlobalHolder.getCurrentLoginUser();
        // Passes null as the first argument, where promiseMenuList passes 1; the service's list
        // goes back unchanged inside Result.ok.
        List<SysModelVO> list = sysApplication.getMenuList(null,sysUserEntity);
        return Result.ok(list);
    }

    @PostMapping("/promisemenulist")
    public Result promiseMenuList(){
        SysUserEntity sysUserEntity = GlobalHolder.getCurrentLoginUser();
        // Same call as menuList except that the first argument is 1; it also needs a logged-in
        // user in GlobalHolder.
        List<SysModelVO> list = sysApplication.getMenuList(1,sysUserEntity);
        return Result.ok(list);
    }

    @PostMapping("/add")
    public Result menuAdd(@Valid @RequestBody SysModelDto cond){
        sysApplication.addMenu(cond);
        return Result.ok();
    }

    @PostMapping("/update")
    public Result menuUpdate(@Valid @RequestBody SysModelDto cond){
        sysApplication.updateMenu(cond);
        return Result.ok();
    }

    @PostMapping("/delete")
    public Result menuDelete(@Valid @RequestBody SysDeleteDto cond){
        sysApplication.deleteMenu(cond);
        return Result.ok();
    }

}
