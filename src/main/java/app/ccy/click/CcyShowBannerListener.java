/*
 * Click handler that makes the activity's banner layout VISIBLE again, undoing the GONE set by the
 * hide-banner listener.
 */
package app.ccy.click;

import android.view.View;

import com.xq.qyad.ui.ccy.CCYAdActivity;

public final class CcyShowBannerListener implements View.OnClickListener {
    public final CCYAdActivity activity;
    public CcyShowBannerListener(CCYAdActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.binding.bannerLayout.setVisibility(View.VISIBLE); }
}
