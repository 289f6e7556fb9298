/*
 * Unit tests with Mockito mocks for two service classes: one checks that
 * AreaCodeServiceImpl.saveList splits rows into batches of at most 200 and picks insert or update
 * by its flag, the other that an empty order lookup returns null without touching the DAO.
 */
package com.movie.mall.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.movie.mall.dao.AreaCodeDao;
import com.movie.mall.dao.OrderInfoDao;
import com.movie.mall.entity.AreaCodeEntity;
import com.movie.mall.model.req.order.OrderInfoSelReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.jupiter.MockitoExtension;

@ExtendWith(MockitoExtension.class)
class SaveListTest {

    @Mock
    private AreaCodeDao areaCodeDao;
    @Mock
    private OrderInfoDao orderInfoDao;
    @InjectMocks
    private AreaCodeServiceImpl areaCodeService;
    @InjectMocks
    private OrderInfoServiceImpl orderInfoService;

    @Test
    void saveListInsertsOrUpdatesInBatchesOf200() {
        // 450 references to the same entity, which should split as 200 + 200 + 50.
        List<AreaCodeEntity> rows = new ArrayList<>(Collections.nCopies(450, new AreaCodeEntity()));
        List<Integer> sizes = new ArrayList<>();
        // Records the size of each list batchInsert receives, in call order.
        doAnswer(inv -> sizes.add(inv.<List<?>>getArgument(0).size())).when(areaCodeDao).batchInsert(anyList());

        areaCodeService.saveList(rows, false);
        assertEquals(List.of(200, 200, 50), sizes);
        verify(areaCodeDao, never()).batchUpdate(anyList());

        // With the flag true, the three rows should go to batchUpdate in one call; verify matches
        // the argument by list equality.
        areaCodeService.saveList(rows.subList(0, 3), true);
        verify(areaCodeDao).batchUpdate(rows.subList(0, 3));
    }

    @Test
    void emptyLookupMatchesNothing() {
        assertNull(orderInfoService.queryOrderInfo(new OrderInfoSelReq()));
        verifyNoInteractions(orderInfoDao);
    }
}
