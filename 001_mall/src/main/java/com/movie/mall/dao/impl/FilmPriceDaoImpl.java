/*
 * Runs film-price statements on the inherited SQL session. The two deletes go through the
 * session's delete call and return its affected-row count, while bulk insert and update return
 * nothing.
 */
package com.movie.mall.dao.impl;

import com.integral.mall.common.base.AbstractBaseMapper;
import com.movie.mall.dao.FilmPriceDao;
import com.movie.mall.entity.FilmPriceEntity;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class FilmPriceDaoImpl extends AbstractBaseMapper<FilmPriceEntity> implements FilmPriceDao {



    @Override
    public void batchInsert(List<FilmPriceEntity> list) {
        // The whole list is one parameter, so the statement must iterate it.
        getSqlSession().insert(this.getStatement("batchInsert"), list);
    }

    @Override
    public void batchUpdate(List<FilmPriceEntity> list) {
        getSqlSession().update(this.getStatement("batchUpdate"), list);
    }

    @Override
    public int deleteByPhysical(Long id) {
        return getSqlSession().delete(this.getStatement("deleteByPhysical"), id);
    }

    @Override
    public int batchDeleteByPhysical(List<Long> ids) {
        // Returns the total number of rows removed across all ids; an id with no matching row adds
        // nothing.
        return getSqlSession().delete(this.getStatement("batchDeleteByPhysical"), ids);
    }

}
