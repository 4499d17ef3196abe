/*
 * Lazily builds one shared ExoPlayer SimpleCache in the app's cache folder and returns that same
 * instance on every later call.
 */
package com.welvanor.showty.showty_utils;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The player's download cache, one per process: a folder may hold only one SimpleCache.
 */
public final class MediaCache {

    /**
     * 100 MiB (104,857,600 bytes); past this the evictor drops the least recently used data.
     */
    private static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;
    private static SimpleCache cache;

    private MediaCache() {
    }

    /**
     * synchronized, so two first calls cannot both build a cache on the same folder.
     */
    public static synchronized SimpleCache getCache(Context context) {
        if (cache == null) {
            // The static field holds the application context, not an activity.
            Context appContext = context.getApplicationContext();
            cache = new SimpleCache(new File(appContext.getCacheDir(), "media"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), new ExoDatabaseProvider(appContext));
        }
        return cache;
    }
}
