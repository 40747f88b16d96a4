/*
 * Frame listener for the guidance transition on DownloadOverPage. It reads the animator's float
 * value as a fraction and interpolates the ad card between its compact size at 0 and its expanded
 * size at 1. It also fades the guidance panel in while fading the download button and comments
 * out. Run 0 to 1 it opens; run 1 to 0 it collapses.
 */
package app.live.room;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.meltara.speech.voicereadsdk.R;

public class GuidanceAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DownloadOverPage owner;

    public GuidanceAnimationListener(DownloadOverPage owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast relies on the animator being created with ofFloat, as both callers in
        // DownloadOverPage do.
        float fraction = (float) animation.getAnimatedValue();

        DownloadOverPage.setViewWidthByFraction(owner, owner.adInfoLayout, R.dimen.xlx_voice_dp_120, R.dimen.xlx_voice_dp_355, fraction);
        DownloadOverPage.setViewWidthByFraction(owner, owner.adIcon, R.dimen.xlx_voice_dp_49, R.dimen.xlx_voice_dp_60, fraction);
        DownloadOverPage.setTextSizeByFraction(owner, owner.adName, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, fraction);
        DownloadOverPage.setTextSizeByFraction(owner, owner.adDesc, R.dimen.xlx_voice_dp_10, R.dimen.xlx_voice_dp_12, fraction);
        DownloadOverPage.setTopMarginByFraction(owner, owner.adIcon, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, fraction);
        DownloadOverPage.setTopMarginByFraction(owner, owner.adDesc, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_8, fraction);
        // At fraction 1 the guidance panel is opaque, while the button and comment views are fully
        // transparent.
        owner.recommendLayout.setAlpha(fraction);
        owner.downloadButton.setAlpha(1 - fraction);
        owner.commentList.setAlpha(1 - fraction);
        owner.commentLayout.setAlpha(1 - fraction);

        // Builds a new white background on each frame, with the corner radius going from 5 dp to
        // 10 dp. At fraction 0.5 the radius is 7.5 dp.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        float corner = owner.getResources().getDimension(R.dimen.xlx_voice_dp_5);


        gradientDrawable.setCornerRadius(corner  + (owner.getResources().getDimension(R.dimen.xlx_voice_dp_10) - corner) * fraction);
        owner.adInfoLayout.setBackground(gradientDrawable);
    }
}
