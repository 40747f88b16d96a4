/*
 * Forwards each download-complete broadcast to the landing activity's onReset. That call restores
 * the download button and marks it downloaded; the intent's contents are ignored.
 */
package app.voice.interact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成后更新下载状态
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    
        public final AdOverPageActivity activity;
    
        public DownloadCompleteReceiver(AdOverPageActivity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onReceive(Context context, Intent intent) {
            activity.onReset();
        }
}
