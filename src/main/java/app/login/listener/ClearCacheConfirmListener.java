/*
 * Positive-button handler for the cache dialog: it empties the activity's internal and external
 * cache directories, resets the shown size to "0MB", shows a short toast and then dismisses the
 * dialog.
 */
package app.login.listener;

import android.content.DialogInterface;

import java.io.File;

import com.xq.qyad.ui.login.SetActivity;

import app.data.ToastUtils;

public class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    public final SetActivity activity;

    public ClearCacheConfirmListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteDirContents(activity.getCacheDir());
        deleteDirContents(activity.getExternalCacheDir());
        activity.binding.cacheSize.setText("0MB");
        ToastUtils.showShort("清除成功");
        dialog.dismiss();
    }

    /**
     * Works depth-first, emptying each subdirectory before deleting it, because File.delete fails
     * on a non-empty directory; a null directory or null listing is skipped and failed deletes are
     * ignored.
     */
    private static void deleteDirContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirContents(f);
                }
                f.delete();
            }
        }
    }
}
