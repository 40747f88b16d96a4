/*
 * A retention dialog asking the user to keep collecting a multiple-reward task. It shows an HTML
 * message, an icon loaded from a URL, and a reward label and amount. From there the user either
 * continues through confirmClickListener or closes the ad. The isTaskRetain flag picks which
 * family of event names the page view, confirm and quit reports use.
 */
package app.voice.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;

public class MultipleRewardContinueDialog extends BaseRewardDialog {

    public TextView titleView;
    public XzVoiceRoundImageView adIconView;
    public TextView rewardView;
    public TextView adNameView;
    public TextView confirmView;
    public TextView giveUpView;
    public TextView closeView;
    public TextView dialogTitleView;
    public Context context;
    public static final int DEFAULT_DURATION = 0;
    public String htmlText;
    public String rewardLabel;
    public String imageUrl;
    public String rewardAmount;

    /**
     * True reports the taskretain_ events and false reports the keepexperience_taskretain_
     * variants. The flag is read when each event fires, so set it before show for the page view to
     * match.
     */
    public boolean isTaskRetain = true;

    /**
     * The base constructor runs before these fields are assigned. So init is overridden to do
     * nothing, and the views are built and filled only after imageUrl, rewardAmount, htmlText and
     * rewardLabel are stored. rewardLabel also becomes the base pageTag.
     */
    public MultipleRewardContinueDialog(@NonNull Context context, String rewardAmount, String imageUrl, String htmlText, String rewardLabel) {
        super(context, rewardLabel);
        this.imageUrl = imageUrl;
        this.rewardAmount = rewardAmount;
        this.context = context;
        this.rewardLabel = rewardLabel;
        this.htmlText = htmlText;
        initViews();
        bindData();
    }

    public int getLayoutId() {
        return R.layout.xlx_voice_activity_multiple_reward_mission_continue;
    }

    @Override
    public void init() {

    }

    public void bindData() {
        dialogTitleView.setText("温馨提醒");
        // htmlText is parsed as HTML, so tags in it style the title.
        titleView.setText(Html.fromHtml(htmlText));
        confirmView.setText("我要继续领奖");
        // The reward view gets the label and the ad-name view gets the amount.
        rewardView.setText(rewardLabel);
        adNameView.setText("" + rewardAmount);
        closeView.setText("坚持退出");
        XzVoiceRoundImageView drawable = adIconView;
        AdLogger.getImageLoader().loadImage(context, imageUrl, drawable);

    }

    public void initViews() {

        findViewById(R.id.root_layout).setBackground(null);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        adNameView = findViewById(R.id.xlx_vice_tv_ad_name);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);

        giveUpView = findViewById(R.id.xlx_voice_tv_give_up);
        giveUpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        giveUpView.getPaint().setAntiAlias(true);

        closeView = findViewById(R.id.xlx_voice_tv_close);
        closeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        closeView.getPaint().setAntiAlias(true);

        findViewById(R.id.xlx_voice_divider_line);
        dialogTitleView = findViewById(R.id.xz_voice_dialog_title);

        // INVISIBLE rather than GONE keeps the back icon's space in the layout.
        findViewById(R.id.xlx_voice_iv_back).setVisibility(View.INVISIBLE);
        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple(isTaskRetain ? "taskretain_download_click" : "keepexperience_taskretain_download_click");
                // Dismisses before calling confirmClickListener, so the listener runs with the
                // dialog already closed.
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
            }
        });

        closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                ReportRepository.reportSimple(isTaskRetain ? "taskretain_quit_click" : "keepexperience_taskretain_quit_click");
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });


    }


    @Override
    public void onStart() {
        super.onStart();
        ReportRepository.reportSimple(isTaskRetain ? "taskretain_page_view" : "keepexperience_taskretain_page_view");

    }

    /**
     * Unlike the base show, only the width is stretched; the height stays as the layout defines
     * it, and failures are swallowed.
     */
    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {
        }
    }

}
