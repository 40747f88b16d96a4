package app.support.window.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar setup shared by the app's full-screen pages: a transparent bar with dark icons over
 * the page, whose root view is moved down by the bar's height so its title stays below the bar.
 */
public class StatusBarUtils {

    /**
     * Call once, right after setContentView.
     */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the page draw under the bar, and LIGHT_STATUS_BAR makes its icons
        // dark. The transparent color takes effect because the translucent flag is cleared and the
        // window draws the bar background itself.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Before setContentView there is no child, so the flags apply but no padding is added.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        // The bar's height is the system dimen; 0 where the platform has none.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // The bar height is added to the existing top padding, so a second call pads twice.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + height, root.getPaddingRight(),
                root.getPaddingBottom());
    }
}
