/*
 * Implements area-code access: it looks up named mapped statements through getStatement and runs
 * them on the inherited SQL session. Spring's @Repository registers the class as a bean, so
 * AreaCodeDao can be injected.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.AreaCodeDao;
import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.model.dto.area.AreaCodePageDto;
import com.movie.mall.model.req.area.AreaCodePageReq;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AreaCodeDaoImpl extends AbstractBaseMapper<AreaCodeEntity> implements AreaCodeDao {

    @Override
    public void batchInsert(List<AreaCodeEntity> list) {
        // The whole list goes as a single parameter, so the statement must loop over it; nothing
        // here checks for an empty or null list.
        getSqlSession().insert(this.getStatement("batchInsert"), list);
    }

    @Override
    public void batchUpdate(List<AreaCodeEntity> list) {
        getSqlSession().insert(getStatement("batchUpdate"), list);
    }

    /**
     * 后台行政区划信息分页
     * @param req
     * @return
     */
    @Override
    public List<AreaCodePageDto> pageAreaCode(AreaCodePageReq req) {
        // Returns rows straight from selectList with no mapping in Java; any paging has to come
        // from the statement and the request.
        return getSqlSession().selectList(this.getStatement("pageAreaCode"), req);
    }

}
