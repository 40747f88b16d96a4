/*
 * Click handler that starts KefuActivity with an explicit Intent built from the fragment's
 * context.
 */
package app.mine.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.mine.KefuActivity;

public final class OpenKefuListener implements View.OnClickListener {
    public final MineFragment fragment;

    public OpenKefuListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.fragment.getContext();
        // The same context both builds the Intent and starts the activity, so the fragment must be
        // attached when the click arrives.
        Intent intent = new Intent();
        intent.setClass(context, KefuActivity.class);
        context.startActivity(intent);
    }
}
