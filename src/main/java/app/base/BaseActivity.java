package app.base;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.voice.dialog.LoadingDialog;

/**
 * Base of the voice-ad SDK's pages: dialogs asked to show while the page is not in the foreground
 * wait in {@link #deferredTasks} until it resumes; holds the page's loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    /** True between onResume and onPause. */
    public boolean resumed;
    /** Run, in order, the next time the page resumes. */
    public final List<Runnable> deferredTasks = new ArrayList<>();
    public LoadingDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The list is copied and cleared before running. Tasks added while these run wait for the
        // next resume instead of changing the list in use.
        List<Runnable> tasks = new ArrayList<>(deferredTasks);
        deferredTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public void onPause() {
        // From here on, deferred dialogs wait for the next resume.
        resumed = false;
        super.onPause();
    }

    /** Hides the loading dialog if it shows. */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Tasks that never ran are dropped with the page.
        deferredTasks.clear();
        dismissLoading();
        super.onDestroy();
    }
}
