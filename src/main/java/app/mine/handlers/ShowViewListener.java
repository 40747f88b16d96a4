/*
 * Click handler that makes the activity's phone card layout VISIBLE. It undoes HideViewListener,
 * which sets the same layout to GONE.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.PhoneSuipianActivity;

public final class ShowViewListener implements View.OnClickListener {
    public final PhoneSuipianActivity activity;

    public ShowViewListener(PhoneSuipianActivity phoneSuipianActivity) {
        this.activity = phoneSuipianActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.binding.phoneCardLayout.setVisibility(View.VISIBLE);
    }
}
