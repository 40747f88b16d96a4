/*
 * Shows toasts through the AppState context and keeps at most one on screen by cancelling the
 * previous toast first. showToast wraps a stored anchor view in a toast if that view is still
 * alive, or otherwise builds a text toast, tinted when textColor is set. It then applies an
 * optional background and centres the toast shifted by yOffset. The public static fields act as
 * shared style settings that every later call reads.
 */
package app.data;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastUtils {

    /**
     * 64 density-independent pixels converted to pixels, rounded by adding 0.5. This is read when
     * the class loads, so AppState.appContext must already be set.
     */
    public static int yOffset = (int) (64 * AppState.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5);
    /**
     * 0x12000000 marks "unset" for backgroundColor and textColor. Only other values are applied.
     */
    public static int backgroundColor = 0x12000000;
    public static int backgroundRes = -1;

    public static WeakReference<View> anchorRef;
    public static Toast currentToast;
    public static int textColor = 0x12000000;

    public static void showToast(CharSequence text, int duration) {
        // Non-empty text drops the anchor view so that the text is shown. With empty text, a
        // still-alive anchor view is reused instead.
        if (!TextUtils.isEmpty(text)) {
            anchorRef = null;
        }
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
        boolean ok = false;
        View view = null;
        WeakReference<View> wr = anchorRef;
        if (wr != null) {
            view = wr.get();
        }
        if (view != null) {
            currentToast = new Toast(AppState.getInstance().getContext());
            currentToast.setView(view);
            currentToast.setDuration(duration);
            ok = true;
        }
        if (!ok) {
            Toast toast;
            if (textColor != 0x12000000) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(AppState.getInstance().getContext(), spannableString, duration);
            } else {
                toast = Toast.makeText(AppState.getInstance().getContext(), text, duration);
            }
            currentToast = toast;
        }

        View tv = currentToast.getView();
        // A background resource takes priority over a color. When both are unset, the toast keeps
        // its own background.
        if (backgroundRes != -1) {
            tv.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != 0x12000000) {
            tv.setBackgroundColor(backgroundColor);
        }
        currentToast.setGravity(Gravity.CENTER, 0, yOffset);
        currentToast.show();
    }

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Show short time.
     *
     * @param text Text to show.
     */
    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToast(text, Toast.LENGTH_LONG);
    }

}
