/*
 * Click handler that asks before clearing the cache: it logs the click and shows an AlertDialog
 * whose positive button runs ClearCacheConfirmListener and whose negative button only dismisses
 * it.
 */
package app.login.listener;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.xq.qyad.ui.login.SetActivity;

import app.data.Logger2;

public final class SetCleanCacheListener implements View.OnClickListener {
    public final SetActivity activity;
    public SetCleanCacheListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, "SetActivity", "onCleanClick");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要清除缓存么？");
        builder.setPositiveButton("确定", new ClearCacheConfirmListener(activity));
        builder.setNegativeButton("关闭", new DismissDialogListener(activity));
        // Nothing is deleted here; the cache is only cleared once the positive button is pressed.
        builder.show();
    }
}
