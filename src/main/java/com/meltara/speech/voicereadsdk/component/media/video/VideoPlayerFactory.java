package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;

/** Makes the video player of a voice-ad screen. */
public class VideoPlayerFactory {
    /**
     * Each call makes a new player, which the caller releases when done.
     */
    public static IVideoPlayer create(Context context) {
        return new ExoVideoPlayer(context);
    }
}
