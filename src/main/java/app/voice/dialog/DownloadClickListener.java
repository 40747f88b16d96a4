/*
 * Confirm-button handler for DownloadHintDialog. Unless the ad's download method is "1", it
 * forwards the ad to AdDownloader.handleClick with a download-click event name, then dismisses the
 * dialog.
 */
package app.voice.dialog;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.util.AdDownloader;

import java.util.Objects;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadHintDialog dialog;
    public final SingleAdDetailResult adInfo;
    public final AdDownloader listener;

    public DownloadClickListener(DownloadHintDialog dialog, SingleAdDetailResult rewardInfo, AdDownloader listener) {
        this.dialog = dialog;
        this.adInfo = rewardInfo;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(dialog);
        // Calling equals on the field means a null downloadMethod throws here, before the dialog
        // is dismissed.
        if (!adInfo.downloadMethod.equals("1")) {
            listener.handleClick(adInfo, "downloadretain_download_click");
        }
        dialog.dismiss();
    }
}
