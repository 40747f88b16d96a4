package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/** The disk cache of ad videos that the preloader fills and the player reads from. */
final class VideoCache {
    /**
     * 200 MiB (209,715,200 bytes); beyond it the least recently used videos are evicted.
     */
    private static final long MAX_BYTES = 200L * 1024 * 1024;
    private static SimpleCache cache;

    private VideoCache() {
    }

    /**
     * ExoPlayer's SimpleCache allows one instance per folder, so one is kept per process;
     * synchronized keeps two threads from making two.
     */
    static synchronized SimpleCache get(Context context) {
        if (cache == null) {
            // The application context keeps the cache from holding on to an Activity.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            cache = new SimpleCache(new File(app.getCacheDir(), "xlx_voice_video"),
                    new LeastRecentlyUsedCacheEvictor(MAX_BYTES), new ExoDatabaseProvider(app));
        }
        return cache;
    }

    /** Reads through the cache, fetching from the network what it lacks. */
    static CacheDataSource.Factory dataSourceFactory(Context context) {
        // Both connecting and reading give up after 15 seconds.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(15000)
                .setAllowCrossProtocolRedirects(true);
        // On a cache read error the data comes from the network instead, so playback does not
        // fail.
        return new CacheDataSource.Factory()
                .setCache(get(context))
                .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(context, http))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
