/*
 * Click handler that calls AppUtils.startMainTab2 with the fragment's context, then schedules
 * PostEventRunnable.instance 500 ms later.
 */
package app.home.news;

import android.os.Handler;
import android.view.View;

import app.util.AppUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public ShareClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startMainTab2(fragment.getContext());
        // A new Handler binds to the clicking thread's looper, which for a click callback is the
        // main thread.
        new Handler().postDelayed(PostEventRunnable.instance, 500);
    }
}
