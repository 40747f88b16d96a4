/*
 * Reads and sets the music stream volume through the activity's AudioManager, which is fetched
 * again on each call. raiseVolumeTo combines the max, current and set calls so the volume only
 * goes up, never down.
 */
package app.voice.volume;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class VolumeController extends BroadcastReceiver {

    public final Activity activity;

    public VolumeController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public AudioManager getAudioManager() {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 将音量提高到最大音量的指定比例，当前音量更高时不变
     * @param realVolume 占最大音量的比例
     */
    public void raiseVolumeTo(float realVolume) {
        int maxVolume = getMaxVolume();
        // The fraction is truncated toward zero, e.g. max 15 at 0.5 gives 7.5, stored as 7.
        int volume = (int) (maxVolume * realVolume);
        int currentVolume = getVolume();
        // With current 10 and target 7 nothing changes.
        if (currentVolume < volume) {
            setVolume(volume);
        }
    }

    public void setVolume(int volume) {
        // No flags are passed, so no volume panel or sound is requested.
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public int getVolume() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


}
