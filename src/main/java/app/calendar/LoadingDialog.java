package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The app's blocking loading view in the given dialog theme; back and outside taps don't close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        // Only dismiss() from code closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
