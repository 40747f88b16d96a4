/*
 * Click handler that hides the activity's phone card layout with GONE, so it takes no space.
 * ShowViewListener makes the same layout visible again.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.PhoneSuipianActivity;

public final class HideViewListener implements View.OnClickListener {
    public final PhoneSuipianActivity activity;

    public HideViewListener(PhoneSuipianActivity phoneSuipianActivity) {
        this.activity = phoneSuipianActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.binding.phoneCardLayout.setVisibility(View.GONE);
    }
}
