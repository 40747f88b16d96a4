/*
 * When its animation ends, writes the page's final animated download count into the count text,
 * built from "x", lastNumAnim and a trailing space.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.common.MapBuilder;

public class CountTextAnimListener extends AnimatorListenerAdapter {
    public final DownloadV2OverPage page;

    public CountTextAnimListener(DownloadV2OverPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        page.downloadNumText.setText(MapBuilder.newBuilder("x").append(page.lastNumAnim).append(" " ).toString());
    }
}
