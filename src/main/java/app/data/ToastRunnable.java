/*
 * Runnable that calls ToastUtils.showToast with empty text and long duration.
 */
package app.data;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    @Override
    public void run() {
        ToastUtils.showToast("", Toast.LENGTH_LONG);
    }
}
