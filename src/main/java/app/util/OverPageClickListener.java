/*
 * Click handler for an over-page view. It captures the context, downloader, over-page result and
 * ad detail when built, and on each click passes them to
 * AdPageHelper.openLandingPageNoAutoDownload, which opens the landing page without starting a
 * download itself.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public final class OverPageClickListener implements View.OnClickListener {
    public final Context context;
    public final AdDownloader adDownloader;
    public final OverPageResult overPageResult;
    public final SingleAdDetailResult adDetail;

    @Override
    public final void onClick(View view) {
        AdPageHelper.openLandingPageNoAutoDownload(context, adDownloader, overPageResult, adDetail);
    }

    public OverPageClickListener(Context context, AdDownloader adDownloader, OverPageResult overPageResult, SingleAdDetailResult adDetail) {
        this.context = context;
        this.adDownloader = adDownloader;
        this.overPageResult = overPageResult;
        this.adDetail = adDetail;
    }
}
