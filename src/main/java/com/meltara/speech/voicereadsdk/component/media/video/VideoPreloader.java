package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

/** Caches an ad video ahead of playing, so that the interact screens start it at once. */
public class VideoPreloader {
    /** How much of the video is cached ahead. */
    private static final long PRELOAD_BYTES = 2L * 1024 * 1024;

    /** A running preload; canceling it stops the writer. */
    public static class CachePreloadTask implements IVideoPlayerComponent.PreloadTask, Runnable {
        /**
         * Read only before the writer starts.
         */
        public volatile boolean canceled;
        public volatile CacheWriter cacheWriter;
        private final ValueCallback<Boolean> done;

        CachePreloadTask(CacheWriter cacheWriter, ValueCallback<Boolean> done) {
            this.cacheWriter = cacheWriter;
            this.done = done;
        }

        @Override
        public void run() {
            boolean cached = false;
            try {
                // Read once into a local so that a concurrent change of the field cannot become a
                // null call.
                CacheWriter writer = cacheWriter;
                if (writer != null && !canceled) {
                    writer.cache();
                    cached = true;
                }
            } catch (Exception e) {
                // canceled, or the network failed: the player fetches the rest itself
            }
            // done hears false when the task was canceled, had no writer, or failed; it runs on
            // the preload thread.
            if (done != null) {
                done.onReceiveValue(cached);
            }
        }
    }

    /**
     * Starts caching the head of the video on a background thread (or only prepares the task when
     * start is false); done, if given, hears whether it was cached.
     */
    public static CachePreloadTask preload(Context context, String url, boolean start, ValueCallback<Boolean> done) {
        // Only the first 2 MiB (2,097,152 bytes) is requested; the player fetches the rest while
        // it plays.
        DataSpec spec = new DataSpec.Builder().setUri(Uri.parse(url)).setLength(PRELOAD_BYTES).build();
        CacheWriter writer = new CacheWriter(VideoCache.dataSourceFactory(context).createDataSource(), spec, null, null);
        CachePreloadTask task = new CachePreloadTask(writer, done);
        // With start false nothing is cached until the caller runs the task itself.
        if (start) {
            new Thread(task, "video-preload").start();
        }
        return task;
    }
}
