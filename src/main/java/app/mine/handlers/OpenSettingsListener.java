/*
 * Click handler that opens SetActivity with an explicit Intent. It uses the fragment's host
 * activity both as the Intent's context and to start it.
 */
package app.mine.handlers;

import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.login.SetActivity;

public final class OpenSettingsListener implements View.OnClickListener {
    public final MineFragment fragment;

    public OpenSettingsListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;
        Intent intent = new Intent();
        // getActivity is called twice here, and both calls need the fragment to still be attached.
        intent.setClass(mineFragment.getActivity(), SetActivity.class);
        mineFragment.getActivity().startActivity(intent);
    }
}
