package com.meltara.speech.voicereadsdk.component.media.video;

import android.view.SurfaceHolder;
import android.view.TextureView;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/** The video player of the voice-ad screens; VideoPlayerFactory makes one per screen. */
public interface IVideoPlayer {
    /** Replaces the playlist with this video. */
    void setMediaUrl(String url);

    /** Adds a video to the end of the playlist. */
    void addMediaUrl(String url);

    void prepare();

    void play();

    /** Pauses; true when the video was playing, so that the caller knows whether to resume. */
    boolean pause();

    /**
     * Leaves the player idle; a later play() prepares it again.
     */
    void stop();

    /** Resumes the current video where it stands; does nothing while no video is set. */
    void restart();

    /**
     * After this the player must not be used again.
     */
    void release();

    void seekTo(long positionMs);

    /** Jumps to the start of the playlist item at this index. */
    void seekToDefaultPosition(int index);

    /** 0: no repeat, 1: repeat one, 2: repeat all. */
    void setRepeatMode(int repeatMode);

    boolean isPlaying();

    /** True while the player holds a video that is not ended or failed. */
    boolean canPlay();

    long getCurrentPosition();

    /**
     * The video's length in ms; C.TIME_UNSET (Long.MIN_VALUE + 1) while unknown, so that a check
     * against the length less a margin stays false.
     */
    long getDuration();

    /** Width over height of the video, 0 before its size is known. */
    float getAspectRatio();

    /**
     * True only when the player's own volume is exactly zero.
     */
    boolean isMute();

    void setDeviceMuted(boolean muted);

    /**
     * This holder shows the video; detachSurface clears it only when given the same holder.
     */
    void attachSurface(SurfaceHolder holder);

    void detachSurface(SurfaceHolder holder);

    void setVideoTextureView(TextureView textureView);

    /** The layout that takes the video's aspect ratio once known; null detaches it. */
    void attachRatioFrameLayout(AspectRatioFrameLayout layout);

    /** The one listener that hears playReady, playEnd and, for an IVideoListener, the video events. */
    void setAudioListener(IAudioListener listener);

    /** Removes the listener if it is the one set. */
    void removeAudioListener(IAudioListener listener);
}
