/*
 * A retention dialog for an ad app that shows the sponsor logo, name and detail. It offers to
 * install the package through an AdDownloader looked up by ad id, log id and package name. Close
 * and install taps each report an event tagged with the ad id, and a page view is reported in
 * onCreate.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.AdDownloader;
import app.util.ThrottledClickListener;

public class RetryInstallDialog extends BaseDialog {

    /**
     * The downloader for this ad's package. Despite its name, it is used here to check readiness
     * and start the install.
     */
    public final AdDownloader statsRecorder;
    public RetryInstallResult retryInstallResult;

    public RetryInstallDialog(@NonNull Context context, RetryInstallResult retryInstallResult) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.retryInstallResult = retryInstallResult;

        // The numeric ids are turned into strings for the lookup. relaunchAfterInstall is switched
        // on for this downloader before any install starts here.
        this.statsRecorder = AdDownloader.getInstance(context, String.valueOf(retryInstallResult.getAdId()), String.valueOf(retryInstallResult.getLogId()), retryInstallResult.getPackageName());
        this.statsRecorder.relaunchAfterInstall = true;

        View view = LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_speech_retry_install, null);
        setContentView(view);

        ImageView iconImageView = view.findViewById(R.id.xlx_voice_dialog_icon_iv);
        TextView appNameTv = view.findViewById(R.id.xlx_voice_dialog_app_name_tv);
        TextView appDescTv = view.findViewById(R.id.xlx_voice_dialog_app_desc_tv);
        View closeTv = view.findViewById(R.id.xlx_voice_dialog_close_tv);
        TextView onClickDownloadTv = view.findViewById(R.id.xlx_voice_dialog_action_button);

        AdLogger.getImageLoader().loadImage(context, retryInstallResult.getSponsorLogo(), iconImageView);
        appNameTv.setText(retryInstallResult.getSponsorName());
        appDescTv.setText(retryInstallResult.getAdvertDetail());

        //关闭
        closeTv.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Close reports the quit event and dismisses without touching the downloader.
                ReportRepository.reportWithData("landingretain_quit_click", Collections.singletonMap("adId", retryInstallResult.getAdId()));
                dismiss();
            }
        });

        //下载
        onClickDownloadTv.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportWithData("landingretain_landing_click", Collections.singletonMap("adId", retryInstallResult.getAdId()));
                // The install starts only when the downloader reports it is ready. The dialog
                // closes either way, so a tap while not ready just dismisses.
                if (statsRecorder.isReadyToInstall()) {
                    statsRecorder.installNow();
                }
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 落地页留存
        Map<String, Object> map = new HashMap<>();
        // landingretain_type is always 0 from this dialog.
        map.put("landingretain_type", 0);
        map.put("adId", retryInstallResult.getAdId());
        ReportRepository.reportWithData("landingretain_page_view", map);
    }

}
