/*
 * Produces increasing long ids from static state shared across the process and guarded by the
 * synchronized method. Each millisecond can issue 4096 ids (sequence 0 to 4095) before the next
 * millisecond is borrowed.
 */
package com.movie.mall.common.utils;

/**
 * 雪花算法id: 41位毫秒时间戳(自2020-01-01起) + 10位机器号 + 12位序列号
 */
public class SnowFlake {

    private static final long EPOCH = 1577836800000L;
    private static final long WORKER_ID = 1L;
    private static final long SEQUENCE_MASK = (1L << 12) - 1;

    private static long lastTimestamp = -1L;
    private static long sequence = 0L;

    public static synchronized long getNewId() {
        long now = System.currentTimeMillis();
        if (now < lastTimestamp) {
            // 时钟回拨: 沿用上次时间戳, 保证单调递增
            now = lastTimestamp;
        }
        if (now == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                // 本毫秒序列号用尽, 借用下一毫秒
                now = lastTimestamp + 1;
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = now;
        // Example: 1000 ms after EPOCH with sequence 5 gives (1000 << 22) | 4096 | 5 =
        // 4,194,308,101.
        return ((now - EPOCH) << 22) | (WORKER_ID << 12) | sequence;
    }
}
