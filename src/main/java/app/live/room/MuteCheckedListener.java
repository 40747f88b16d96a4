/*
 * Mirrors the mute checkbox onto the mall page's player: checked mutes the device, unchecked
 * unmutes it.
 */
package app.live.room;

import android.widget.CompoundButton;

public final class MuteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MallVideoView page;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        page.player.setDeviceMuted(isChecked);
    }

    public MuteCheckedListener(MallVideoView page) {
        this.page = page;
    }
}
