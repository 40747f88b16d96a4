/*
 * Click handler that closes the KanzhuanActivity it was built with by calling finish().
 */
package app.ui.kanzhuan;

import android.view.View;

import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;

public final class ActivityCloseListener implements View.OnClickListener {

    public final KanzhuanActivity activity;

    public ActivityCloseListener(KanzhuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

}
