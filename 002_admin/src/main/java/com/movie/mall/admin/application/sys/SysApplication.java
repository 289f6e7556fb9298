/*
 * Admin upkeep of menus and roles over three DAOs, where a sys_menu row grants one menu to one
 * role. Every lookup filters on deleted false through the shared notDeleted map. checkRole and
 * checkModel reject ids whose row is missing or flagged deleted. getMenuList reads grants to cut
 * the tree down, and roleMenuChange rewrites them inside a transaction.
 */
package com.movie.mall.admin.application.sys;

import com.commons.base.exception.MyBusinessException;
import com.commons.base.utils.CopyUtil;
import com.movie.mall.admin.model.cond.sys.RoleAddDto;
import com.movie.mall.admin.model.cond.sys.RoleMenuChangeDto;
import com.movie.mall.admin.model.cond.sys.SysDeleteDto;
import com.movie.mall.admin.model.cond.sys.SysModelDto;
import com.movie.mall.admin.model.vo.sys.SysModelVO;
import com.movie.mall.admin.model.vo.sys.SysRoleVO;
import com.movie.mall.dao.SysMenuDao;
import com.movie.mall.dao.SysModelDao;
import com.movie.mall.dao.SysRoleDao;
import com.movie.mall.entity.SysMenuEntity;
import com.movie.mall.entity.SysModelEntity;
import com.movie.mall.entity.SysRoleEntity;
import com.movie.mall.entity.SysUserEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Menus (sys_model, a tree), roles (sys_role) and the grants of menus to roles (sys_menu).
 */
@Component
public class SysApplication {

    @Resource
    private SysModelDao sysModelDao;

    @Resource
    private SysMenuDao sysMenuDao;

    @Resource
    private SysRoleDao sysRoleDao;

    /**
     * The menu tree: every menu when promise is null, else only those granted to the user's role.
     */
    public List<SysModelVO> getMenuList(Integer promise, SysUserEntity sysUserEntity) {
        // All live menus are loaded first; filtering by role happens in memory.
        List<SysModelEntity> models = sysModelDao.selectByParams(notDeleted());
        if (promise != null) {
            // A user without a role gets an empty grant set, so the tree comes back empty.
            Set<Long> granted = grantedModelIds(sysUserEntity.getRoleId()).stream().collect(Collectors.toSet());
            models = models.stream().filter(m -> granted.contains(m.getId())).collect(Collectors.toList());
        }
        List<SysModelVO> voList = CopyUtil.serList(SysModelVO.class, models);
        // Sort by sortNo, with null as 0, then by id; because children are appended while walking
        // this sorted list, siblings keep the same order.
        voList.sort(Comparator.comparing((SysModelVO vo) -> vo.getSortNo() == null ? 0 : vo.getSortNo())
                .thenComparing(SysModelVO::getId));
        Map<Long, SysModelVO> byId = new LinkedHashMap<>();
        voList.forEach(vo -> byId.put(vo.getId(), vo));
        List<SysModelVO> tree = new ArrayList<>();
        for (SysModelVO vo : voList) {
            // A menu whose parent is absent, deleted or filtered out becomes a root. Example: A(id
            // 1, sortNo 2), B(id 2, sortNo 1, parent 1) and C(id 3, no sortNo, parent 9) sort as
            // C, B, A, giving roots C and A with B under A. getChildren must return a list for
            // this to work.
            SysModelVO parent = vo.getParentId() == null ? null : byId.get(vo.getParentId());
            if (parent == null) {
                tree.add(vo);
            } else {
                parent.getChildren().add(vo);
            }
        }
        return tree;
    }

    public void addMenu(SysModelDto cond) {
        SysModelEntity model = CopyUtil.copy(SysModelEntity.class, cond);
        // The id is cleared so the insert always makes a new row, even if the form carries an id.
        model.setId(null);
        model.setDeleted(false);
        sysModelDao.insert(model);
    }

    public void updateMenu(SysModelDto cond) {
        if (cond.getId() == null) {
            throw new MyBusinessException("菜单id不能为空");
        }
        checkModel(cond.getId());
        sysModelDao.updateById(CopyUtil.copy(SysModelEntity.class, cond));
    }

    public void deleteMenu(SysDeleteDto cond) {
        checkModel(cond.getId());
        sysModelDao.deleteById(cond.getId());
    }

    public List<SysRoleVO> roleList() {
        return toRoleVOList(sysRoleDao.selectByParams(notDeleted()));
    }

    /**
     * Only the roles in force (status 1), e.g. to pick one for a user.
     */
    public List<SysRoleVO> effectRoleList() {
        Map<String, Object> params = notDeleted();
        params.put("status", 1);
        return toRoleVOList(sysRoleDao.selectByParams(params));
    }

    /**
     * Replaces the role's grants with the given menus.
     */
    @Transactional(rollbackFor = Exception.class)
    public void roleMenuChange(RoleMenuChangeDto cond) {
        checkRole(cond.getRoleId());
        // The role's current live grants are loaded once; the loop below deletes those whose menu
        // is not in the new list.
        Map<String, Object> params = notDeleted();
        params.put("roleId", cond.getRoleId());
        List<SysMenuEntity> grants = sysMenuDao.selectByParams(params);
        for (SysMenuEntity grant : grants) {
            if (!cond.getModelIds().contains(grant.getModelId())) {
                sysMenuDao.deleteById(grant.getId());
            }
        }
        // kept is built from the grants loaded before the deletes, which is harmless because a
        // deleted grant's menu is absent from the new list. Example: grants {1, 2} and new list
        // [2, 3, 3] delete 1, keep 2 and insert 3 once.
        Set<Long> kept = grants.stream().map(SysMenuEntity::getModelId).collect(Collectors.toSet());
        List<SysMenuEntity> added = new ArrayList<>();
        for (Long modelId : cond.getModelIds().stream().distinct().collect(Collectors.toList())) {
            if (kept.contains(modelId)) {
                continue;
            }
            // A missing or deleted menu throws here, and rollbackFor = Exception undoes the
            // deletes already made.
            checkModel(modelId);
            SysMenuEntity grant = new SysMenuEntity();
            grant.setRoleId(cond.getRoleId());
            grant.setModelId(modelId);
            grant.setDeleted(false);
            added.add(grant);
        }
        if (!added.isEmpty()) {
            sysMenuDao.insertBatch(added);
        }
    }

    public void roleAdd(RoleAddDto cond) {
        SysRoleEntity role = new SysRoleEntity();
        role.setRoleName(cond.getRoleName());
        // Status defaults to 1, the value effectRoleList treats as in force.
        role.setStatus(cond.getStatus() == null ? 1 : cond.getStatus());
        role.setDeleted(false);
        sysRoleDao.insert(role);
    }

    /**
     * Public so SysUserApplication can validate a role before assigning it; returns the loaded
     * role.
     */
    public SysRoleEntity checkRole(Long roleId) {
        SysRoleEntity role = sysRoleDao.selectById(roleId);
        if (role == null || Boolean.TRUE.equals(role.getDeleted())) {
            throw new MyBusinessException("角色不存在");
        }
        return role;
    }

    private void checkModel(Long modelId) {
        SysModelEntity model = sysModelDao.selectById(modelId);
        if (model == null || Boolean.TRUE.equals(model.getDeleted())) {
            throw new MyBusinessException("菜单不存在");
        }
    }

    private List<Long> grantedModelIds(Long roleId) {
        // No role means no grants, answered without a query.
        if (roleId == null) {
            return new ArrayList<>();
        }
        Map<String, Object> params = notDeleted();
        params.put("roleId", roleId);
        return sysMenuDao.selectByParams(params).stream().map(SysMenuEntity::getModelId).collect(Collectors.toList());
    }

    private List<SysRoleVO> toRoleVOList(List<SysRoleEntity> roles) {
        List<SysRoleVO> list = CopyUtil.serList(SysRoleVO.class, roles);
        list.forEach(vo -> vo.setModelIds(grantedModelIds(vo.getId())));
        return list;
    }

    /**
     * Returns a fresh mutable map on each call, since callers add their own keys to it.
     */
    private Map<String, Object> notDeleted() {
        Map<String, Object> params = new HashMap<>();
        params.put("deleted", false);
        return params;
    }
}
