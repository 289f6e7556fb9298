// Stand-in for the maker's com.commons.redis library: string values and a value-checked lock on Redis,
// through Spring Data Redis (Lettuce).
package com.commons.redis.lettuce;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

public class RedisClient {

    /** Deletes the key only while it still holds the caller's value. */
    private static final DefaultRedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
            Long.class);

    private final StringRedisTemplate redisTemplate;

    public RedisClient(StringRedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public String get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void set(String key, String value, long timeout, TimeUnit unit) {
        redisTemplate.opsForValue().set(key, value, timeout, unit);
    }

    public void setex(String key, String value, long seconds) {
        redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    /** SET key value NX EX expireSeconds: true when this caller got the lock. */
    public boolean lock(String key, String value, long expireSeconds) {
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, expireSeconds, TimeUnit.SECONDS));
    }

    /** Releases the lock if it is still held with this value; true when released. */
    public boolean unLock(String key, String value) {
        Long deleted = redisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(key), value);
        return deleted != null && deleted > 0;
    }
}
