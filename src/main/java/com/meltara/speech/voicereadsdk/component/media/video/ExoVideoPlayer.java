package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.video.VideoSize;

import app.video.listener.PlaybackListenerWrapper;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/** IVideoPlayer on ExoPlayer, reading videos through the shared video cache. */
class ExoVideoPlayer implements IVideoPlayer {
    private final SimpleExoPlayer player;
    private PlaybackListenerWrapper listenerWrapper;
    private IAudioListener audioListener;
    private AspectRatioFrameLayout ratioLayout;
    private float aspectRatio;

    /**
     * This size listener stays for the player's whole life; setAudioListener swaps only
     * listenerWrapper.
     */
    ExoVideoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(VideoCache.dataSourceFactory(context)))
                .build();
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                // A zero height is skipped, so aspectRatio keeps its last value instead of
                // becoming Infinity or NaN.
                if (videoSize.height > 0) {
                    // Applies the pixel shape: 1440x1080 with a pixel ratio of 1.333 gives
                    // 1920/1080, about 1.78.
                    aspectRatio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
                    if (ratioLayout != null) {
                        ratioLayout.setAspectRatio(aspectRatio);
                    }
                }
            }
        });
    }

    @Override
    public void setMediaUrl(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
    }

    @Override
    public void addMediaUrl(String url) {
        player.addMediaItem(MediaItem.fromUri(url));
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public void play() {
        // ExoPlayer loads nothing while idle, and stop() makes it idle again, so play() prepares
        // first.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
    }

    @Override
    public boolean pause() {
        // Read before pausing, since pause() clears isPlaying.
        boolean wasPlaying = player.isPlaying();
        player.pause();
        return wasPlaying;
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void restart() {
        // With no media items there is nothing to resume, so the call is ignored.
        if (player.getMediaItemCount() > 0) {
            play();
        }
    }

    @Override
    public void release() {
        // Listener and layout are dropped so that this object holds neither once the player is
        // released.
        setAudioListener(null);
        ratioLayout = null;
        player.release();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public void seekToDefaultPosition(int index) {
        player.seekToDefaultPosition(index);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean canPlay() {
        int state = player.getPlaybackState();
        return player.getMediaItemCount() > 0 && player.getPlayerError() == null
                && state != Player.STATE_ENDED;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public boolean isMute() {
        // Only an exact zero counts as mute; a low volume does not.
        return player.getVolume() == 0f;
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        // Changes this player's volume only, not the device's ringer or media volume.
        player.setVolume(muted ? 0f : 1f);
    }

    @Override
    public void attachSurface(SurfaceHolder holder) {
        player.setVideoSurfaceHolder(holder);
    }

    @Override
    public void detachSurface(SurfaceHolder holder) {
        player.clearVideoSurfaceHolder(holder);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        player.setVideoTextureView(textureView);
    }

    @Override
    public void attachRatioFrameLayout(AspectRatioFrameLayout layout) {
        ratioLayout = layout;
        // The size may be known before the layout is attached, so a known ratio is applied at
        // once.
        if (layout != null && aspectRatio > 0) {
            layout.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void setAudioListener(IAudioListener listener) {
        // At most one wrapper is registered; the old one is removed before the new one is added.
        if (listenerWrapper != null) {
            player.removeListener(listenerWrapper);
            listenerWrapper = null;
        }
        audioListener = listener;
        if (listener != null) {
            listenerWrapper = new PlaybackListenerWrapper(listener);
            player.addListener(listenerWrapper);
        }
    }

    @Override
    public void removeAudioListener(IAudioListener listener) {
        // Compared by identity, so removing some other listener leaves the current one set.
        if (listener != null && listener == audioListener) {
            setAudioListener(null);
        }
    }
}
