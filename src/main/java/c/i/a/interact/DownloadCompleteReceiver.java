/*
 * Passes each broadcast it receives to its fragment's onReset, which restores the download button
 * label and badge text.
 */
package c.i.a.interact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final DownloadAdFragment fragment;

    public DownloadCompleteReceiver(DownloadAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        /* 更新UI */
        fragment.onReset();
    }
}
