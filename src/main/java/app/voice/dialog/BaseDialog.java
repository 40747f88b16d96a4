package app.voice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

/**
 * Base of the voice-ad dialogs: shows only while its activity is alive and dismisses only while
 * it is attached, so a dialog outliving its page does not crash.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The dialog's context may be a wrapper, for example a theme wrapper, around the activity. The
     * loop unwraps it. It returns null when no activity is found, and then neither guard applies.
     */
    private Activity ownerActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void show() {
        Activity activity = ownerActivity();
        // Showing a window for a finishing or destroyed activity fails with a bad window token, so
        // the call is dropped.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // dismiss is allowed while the activity is finishing but not once it is destroyed.
        if (!isShowing()) {
            return;
        }
        Activity activity = ownerActivity();
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        super.dismiss();
    }
}
