/*
 * Throttled click that hides the mall page's third intro layout and shows the goods name and
 * description, which HideViewsListener later sets to GONE.
 */
package app.live.room;

import android.view.View;

import app.util.ThrottledClickListener;

public class ShowPanelClickListener extends ThrottledClickListener {
    public final MallVideoView page;

    public ShowPanelClickListener(MallVideoView page) {
        this.page = page;
    }

    @Override
    public void onThrottledClick(View v) {
        page.introduceLayout3.setVisibility(View.GONE);
        page.goodsNameView.setVisibility(View.VISIBLE);
        page.goodsDescView.setVisibility(View.VISIBLE);
    }
}
