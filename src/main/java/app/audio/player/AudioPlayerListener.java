package app.audio.player;

import c.e.a.a.b2;
import c.e.a.a.c1;
import c.e.a.a.d1;
import c.e.a.a.f2.o;
import c.e.a.a.k1;
import c.e.a.a.m1;
import c.e.a.a.n1;
import c.e.a.a.o1;
import c.e.a.a.p1;
import c.e.a.a.p2.o0;
import c.e.a.a.r2.l;
import c.e.a.a.u2.v;
import c.e.a.a.u2.z;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

import java.util.List;

public class AudioPlayerListener implements n1.e_2 {

    public IAudioListener listener;

    public AudioPlayerListener(IAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        o1.d(this, isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        o1.k(this, playWhenReady, playbackState);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (listener == null) {
            return;
        }

        switch (playbackState) {
            case 1:
                listener.playEnd(-1);
                break;
            case 2:
                //缓冲中....
                break;
            case 3:
                //可以开始播放
                listener.playReady();
                break;
            case 4:
                //已经播放完毕
                listener.playEnd(0);
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        p1.r(this, repeatMode);
    }

    @Override
    public void onPlayerError(k1 error) {
        int errorCode = error.s;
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
        if (listener != null) {
            listener.playEnd(errorCode);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        o1.l(this, reason);
    }

    @Override
    public void onPlaybackParametersChanged(m1 playbackParameters) {
        p1.m(this, playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        o1.o(this);
    }

    @Override
    public void onAudioAttributesChanged(o audioAttributes) {
        p1.a(this, audioAttributes);
    }

    @Override
    public void onAvailableCommandsChanged(n1.b_2 availableCommands) {
        p1.b(this, availableCommands);
    }

    @Override
    public void onCues(List cues) {
        p1.c(this, cues);
    }

    @Override
    public void onDeviceInfoChanged(c.e.a.a.i2.a deviceInfo) {
        p1.d(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        p1.e(this, volume, muted);
    }

    @Override
    public void onEvents(n1 player, n1.d_2 events) {
        p1.f(this, player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        p1.g(this, isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        p1.h(this, isPlaying);
    }

    @Override
    public void onMediaItemTransition(c1 mediaItem, int reason) {
        p1.i(this, mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(d1 mediaMetadata) {
        p1.j(this, mediaMetadata);
    }

    @Override
    public void onMetadata(c.e.a.a.m2.a metadata) {
        p1.k(this, metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        p1.l(this, playWhenReady, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        p1.n(this, reason);
    }

    @Override
    public void onPlayerErrorChanged(k1 error) {
        p1.o(this, error);
    }

    @Override
    public void onPositionDiscontinuity(n1.f_2 oldPosition, n1.f_2 newPosition, int reason) {
        p1.p(this, oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        p1.q(this);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        p1.s(this, skipSilenceEnabled);
    }

    @Override
    public void onStaticMetadataChanged(List metadataList) {
        o1.p(this, metadataList);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        p1.t(this, width, height);
    }

    @Override
    public void onTimelineChanged(b2 timeline, int reason) {
        p1.u(this, timeline, reason);
    }

    @Override
    public void onTracksChanged(o0 trackGroups, l trackSelections) {
        p1.v(this, trackGroups, trackSelections);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        v.a(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onVideoSizeChanged(z videoSize) {
        p1.w(this, videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        p1.x(this, volume);
    }
}
