/*
 * Click handler that only shows a fixed short toast asking the user to continue tomorrow.
 */
package app.task.fragment;

import android.view.View;

import app.data.ToastUtils;

public final class TomorrowToastClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public TomorrowToastClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public final void onClick(View _view) {
        ToastUtils.showShort("请明天继续闯关换手机");
    }
}
