/*
 * Non-cancelable prompt that shows an ad's name, text and icon, with two buttons labelled from the
 * ad's landingBackShow texts. Confirm goes to DownloadClickListener, which may hand the ad to the
 * supplied AdDownloader. Cancel goes to DownloadQuitClickListener, which reports the quit and
 * closes the ad. All views are built and bound in the constructor, and onCreate reports a page
 * view with the ad id.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.AdDownloader;

import java.util.Collections;
import java.util.Map;

public class DownloadHintDialog extends BaseDialog {
    public ViewGroup contentRoot;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;
    public ImageView iconView;
    public final SingleAdDetailResult adInfo;

    public DownloadHintDialog(@NonNull Context context, AdDownloader listener, SingleAdDetailResult rewardInfo) {
        super(context, R.style.xlx_voice_dialog);
        adInfo = rewardInfo;
        // Neither the back key nor an outside tap closes the dialog, so the user leaves through
        // one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentRoot = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xlx_voice_dialog_download_hint, null);
        setContentView(contentRoot);
        titleView = contentRoot.findViewById(R.id.xlx_voice_tv_title);
        contentView = contentRoot.findViewById(R.id.xlx_voice_tv_content);
        confirmView = contentRoot.findViewById(R.id.xlx_voice_tv_confirm);
        cancelView = contentRoot.findViewById(R.id.xlx_voice_tv_cancel);
        iconView = contentRoot.findViewById(R.id.xlx_voice_detail_ad_icon);

        titleView.setText(rewardInfo.adName);
        contentView.setText(rewardInfo.adContent);
        // landingBackShow must be non-null, since both button labels are read from it.
        confirmView.setText(adInfo.landingBackShow.downloadText);
        AdLogger.getImageLoader().loadImage(context, rewardInfo.iconUrl, iconView);
        confirmView.setOnClickListener(new DownloadClickListener(this, rewardInfo, listener));
        cancelView.setText(adInfo.landingBackShow.exitText);
        cancelView.setOnClickListener(new DownloadQuitClickListener(this, rewardInfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // singletonMap yields an immutable one-entry map, so the page-view report carries only the
        // ad id.
        Map<String, Object> map = Collections.singletonMap("adId", adInfo.adId);
        ReportRepository.reportWithData("downloadretain_page_view", map);
    }
}
