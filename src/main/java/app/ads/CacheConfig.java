/*
 * Groups an executor, a config listener, an LruCache built with 11, and a mutable byte limit.
 */
package app.ads;

import config.ConfigListener;

public final class CacheConfig {
    public CacheConfig(TaskExecutor dispatcher, ConfigListener listener) {
        LruCache lruCache = new LruCache(11);
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.cache = lruCache;
        // 1048576 bytes is 1024 × 1024.
        this.maxBytes = 1048576;
    }

    public final TaskExecutor dispatcher;
    public final ConfigListener listener;
    public final LruCache cache;
    public int maxBytes;
}
