/*
 * Cancel-button handler for DownloadHintDialog. It reports a quit click carrying the ad id,
 * dismisses the dialog, and then asks ActivityStackManager to close the ad. Because the report
 * comes first, the event is issued before the ad is torn down.
 */
package app.voice.dialog;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class DownloadQuitClickListener implements View.OnClickListener {
    public final DownloadHintDialog dialog;
    public final SingleAdDetailResult adInfo;

    public DownloadQuitClickListener(DownloadHintDialog dialog, SingleAdDetailResult rewardInfo) {
        this.dialog = dialog;
        this.adInfo = rewardInfo;
    }

    @Override
    public final void onClick(View view) {
        DownloadHintDialog target = this.dialog;
        SingleAdDetailResult rewardInfo = this.adInfo;
        Objects.requireNonNull(target);
        Map<String, Object> map = Collections.singletonMap("adId", rewardInfo.adId);
        ReportRepository.reportWithData("downloadretain_quit_click", map);
        target.dismiss();
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
