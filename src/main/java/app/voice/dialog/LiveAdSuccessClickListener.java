/*
 * A throttled click handler that closes the ad through the ActivityStackManager singleton; the
 * dialog it holds is not used on click.
 */
package app.voice.dialog;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;

public class LiveAdSuccessClickListener extends ThrottledClickListener {

    public final LiveAdSuccessDialog dialog;

    public LiveAdSuccessClickListener(LiveAdSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
