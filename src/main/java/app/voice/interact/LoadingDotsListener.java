/*
 * Rebuilds the loading text on each animation frame from the bare tip plus as many dots as the
 * animator's current value.
 */
package app.voice.interact;

import android.animation.ValueAnimator;

public class LoadingDotsListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseVideoInteractActivity page;

    public LoadingDotsListener(BaseVideoInteractActivity page) {
        this.page = page;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int dots = (int) animation.getAnimatedValue();
        StringBuilder sb = new StringBuilder(page.adDetail.sellingPoint.getVideoLoadingTip());
        // For example, a value of 2 gives the tip followed by two dots.
        for (int i = 0; i < dots; i++) sb.append(".");
        page.loadingView.setText(sb);
    }
}
