package com.movie.mall.manager.api.request.callback;

/**
 * 撤单	ORDER_CLOSE
 * 同步座位码	TICKET_SYNC
 * 出票成功	TICKET_SUCCESS 取票码会在该状态后提供
 * 待出票 WAIT_TICKET
 * 完成 ORDER_FINISH
 */
public enum EventEnum {
    /**
     * Declaration order fixes ordinal(), so reordering changes any value stored or compared by
     * ordinal. Enum.valueOf needs the exact constant name and throws IllegalArgumentException on
     * any other string.
     */
    WAIT_TICKET,
    TICKET_SUCCESS,
    TICKET_SYNC,
    ORDER_CLOSE,
    ORDER_FINISH,
}
