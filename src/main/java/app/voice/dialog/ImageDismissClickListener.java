/*
 * Throttled click handler that dismisses the PicturePreviewDialog it was built for. That dialog
 * attaches it to its root layout.
 */
package app.voice.dialog;

import android.view.View;

import app.util.ThrottledClickListener;

public class ImageDismissClickListener extends ThrottledClickListener {
    public final PicturePreviewDialog dialog;

    public ImageDismissClickListener(PicturePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View view) {
        this.dialog.dismiss();
    }
}
