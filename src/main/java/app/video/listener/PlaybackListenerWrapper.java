/*
 * Adds video callbacks to the audio player listener. When the wrapped listener is an
 * IVideoListener, it is also told about buffering and repeats. Other listeners get only the base
 * handling.
 */
package app.video.listener;

import com.google.android.exoplayer2.Player;

import app.audio.player.AudioPlayerListener;

import com.meltara.speech.voicereadsdk.component.media.video.IVideoListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class PlaybackListenerWrapper extends AudioPlayerListener {
    /**
     * Passed before incrementing, so the first repeat reports 0, the next 1.
     */
    public int repeatCount;

    public PlaybackListenerWrapper(IAudioListener listener) {
        super(listener);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        IAudioListener audioListener = this.listener;
        // 2 is the player's buffering state
        if (state == 2 && (audioListener instanceof IVideoListener)) {
            ((IVideoListener) audioListener).onPlayBuffering();
        }
        super.onPlaybackStateChanged(state);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only reason 0 counts as a repeat; other reasons are ignored and, unlike state changes,
        // never reach the base class.
        if (reason == 0) {
            IAudioListener audioListener = this.listener;
            if (audioListener instanceof IVideoListener) {
                ((IVideoListener) audioListener).onPlayRepeat(repeatCount++);
            }
        }
    }
}
