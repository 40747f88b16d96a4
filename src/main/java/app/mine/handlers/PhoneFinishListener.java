/*
 * Click handler that closes the PhoneSuipianActivity it was given by calling finish, whatever view
 * was clicked.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.PhoneSuipianActivity;

public final class PhoneFinishListener implements View.OnClickListener {
    public final PhoneSuipianActivity activity;

    public PhoneFinishListener(PhoneSuipianActivity phoneSuipianActivity) {
        this.activity = phoneSuipianActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
