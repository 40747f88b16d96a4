/*
 * Passes a click to onThrottledClick only when more than 800 ms of elapsedRealtime have passed
 * since the last accepted click.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public long lastClickTime;

    public abstract void onThrottledClick(View v);

    @Override
    /**
     * 如果两次点击小于800，则自动过滤
     */
    public void onClick(View v){
        if (SystemClock.elapsedRealtime() - lastClickTime > 800) {
            onThrottledClick(v);
            // The time is taken after the handler returns, so the window starts when the handler
            // ends. If the handler throws, the time is not updated.
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }

}
