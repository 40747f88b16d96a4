/*
 * Translates ExoPlayer callbacks into what an IAudioListener hears: playReady when the player
 * becomes ready, playEnd(0) when media finishes, and playEnd with a nonzero code when playback
 * stops early. Errors and state changes share the failed flag. onPlayerError sets it and reports
 * the error code, the idle state that follows stays silent, and the next buffering state clears
 * the flag for the following item. All other Player.Listener callbacks pass straight to the
 * interface's empty default methods.
 */
package app.audio.player;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.video.VideoSize;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

import java.util.List;

public class AudioPlayerListener implements Player.Listener {

    /**
     * Public and reassignable, so ExoAudioStrategy can swap the target in place and keep one
     * registered wrapper across listeners. It may be null, which silences every report.
     */
    public IAudioListener listener;
    /** Set by an error, which ends playback itself: the idle state that follows ends nothing more. */
    public boolean failed;

    public AudioPlayerListener(IAudioListener listener) {
        this.listener = listener;
    }

    /**
     * This and the other pure pass-through overrides only reach Player.Listener's empty defaults.
     * Only playback state and errors are forwarded to the IAudioListener.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    /**
     * The legacy combined callback is left inert because state is handled in
     * onPlaybackStateChanged. Handling it here as well would report each change twice.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // With no listener every state is dropped, including the buffering reset of failed. A flag
        // set while no listener is attached therefore survives until buffering is seen with one.
        if (listener == null) {
            return;
        }

        switch (playbackState) {
            case Player.STATE_IDLE:
                // Idle without a prior error means playback was stopped or never prepared, and
                // this is reported as -1. For example, ExoAudioStrategy.stop during playback lands
                // here.
                if (!failed) {
                    listener.playEnd(-1);
                }
                break;
            case Player.STATE_BUFFERING:
                //缓冲中....
                failed = false;
                break;
            // ExoPlayer returns to ready after each mid-playback stall, so playReady may fire more
            // than once per item.
            case Player.STATE_READY:
                //可以开始播放
                listener.playReady();
                break;
            // 0 marks natural completion, distinct from -1 for an idle stop and from the codes
            // passed on by onPlayerError.
            case Player.STATE_ENDED:
                //已经播放完毕
                listener.playEnd(0);
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        int errorCode = error.errorCode;
        // every error ends playback with its error code
        switch (errorCode) {
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 5001:
            case 5002:
                break;
            default:
                break;
        }
        // The flag is set even when no listener is attached, and before playEnd is called. This
        // keeps the idle state reached afterwards from adding a second end report.
        failed = true;
        if (listener != null) {
            listener.playEnd(errorCode);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onDeviceInfoChanged(com.google.android.exoplayer2.DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    /**
     * ExoPlayer also calls this with null when an error clears. Because it is not used, error
     * reporting rests on onPlayerError alone.
     */
    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }
}
