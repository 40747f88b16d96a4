/*
 * Retention dialog with a back action and a confirm action, built on the inherited layout, view
 * lookup and data-binding steps. The back view reports a quit event, dismisses and closes the ad
 * through ActivityStackManager. The confirm view dismisses, reports a download event, then
 * forwards the click to the inherited confirmClickListener. A page-view event is reported each
 * time the dialog starts.
 */
package app.voice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;

public class ContinueExperienceDialog extends BaseRewardDialog {

    public TextView titleView;
    public TextView changeView;
    public TextView confirmView;
    public ImageView iconView;
    public View backView;

    public ContinueExperienceDialog(@NonNull Context context, String pageTag) {
        super(context, pageTag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_mission_continue_quite_tip;
    }

    /**
     * Uses confirmView and backView, so initViews must have run first or these calls throw
     * NullPointerException.
     */
    @Override
    public void bindData() {
        // The label is the fixed prefix followed by pageTag, and only the pageTag part gets the
        // highlight color.
        AppUtils.setHighlightText(confirmView, "去领" + pageTag, pageTag, "#FFE556");
        backView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("keepexperience_taskretain_quit_click");
                dismiss();
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Dismisses before reporting and notifying, so the listener runs while the dialog
                // is already closing.
                dismiss();
                ReportRepository.reportSimple("keepexperience_taskretain_download_click");
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void initViews() {
        TextView dialogTitle = findViewById(R.id.xlx_voice_tv_dialog_title);
        backView = findViewById(R.id.xlx_voice_iv_back);
        changeView = findViewById(R.id.xlx_voice_tv_change);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        iconView = findViewById(R.id.xlx_voice_iv_icon);

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every show, so showing the same instance again reports the page view
        // again.
        ReportRepository.reportSimple("keepexperience_taskretain_page_view");
    }
}
