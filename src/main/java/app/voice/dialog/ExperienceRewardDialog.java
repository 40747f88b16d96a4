/*
 * Full-screen completion dialog showing a reward count and unit, tip texts and a confirm button
 * whose label counts down. While a countdown runs, the button is disabled and shows buttonText
 * with the seconds left; when it ends, the button is re-enabled with the plain buttonText.
 * setRewardInfo shrinks the unit text until it fits, and setDialogConfig fills the texts from a
 * config or built-in defaults. Once the dialog is attached, an AnimationStarter is posted to the
 * content view.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

import app.network2.ReportRepository;

public class ExperienceRewardDialog extends BaseFlagDialog {
    /**
     * Read by every tick and by the finish state, so changing it through setDialogConfig changes
     * the countdown label too.
     */
    public String buttonText = "知道了";
    public TextView confirmView;
    public TextView uninstallTipView;
    public TextView extendedRewardTipView;
    public TextView extendedRewardView;

    public View rewardLayout;
    public TextView rewardCountView;
    public TextView rewardUnitView;

    public View tipLayout;

    public ExperienceRewardDialog(@NonNull final Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_task_complete_uninstall_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new ExperienceConfirmClick(this));

        rewardLayout = findViewById(R.id.xlx_voice_layout_reward);

        tipLayout = findViewById(R.id.xlx_voice_layout_tip);

        rewardCountView = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardUnitView = findViewById(R.id.xlx_voice_tv_reward_unit);
        extendedRewardView = findViewById(R.id.xlx_voice_tv_extended_reward);
        uninstallTipView = findViewById(R.id.xlx_voice_tv_uninstall_tip);
        extendedRewardTipView = findViewById(R.id.xlx_voice_tv_extended_reward_tip);
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Rounds to the nearest second: 4,600 ms left shows 5, and 4,400 ms shows 4.
        confirmView.setText(buttonText + "(" + Math.round(millisUntilFinished / 1000F) + ")");
    }

    @Override
    public void onFinish2() {
        confirmView.setEnabled(true);
        confirmView.setAlpha(1.0F);
        confirmView.setText(buttonText);
    }

    @Override
    public void onCountdownStart() {
        // Runs before the timer starts, so the button can't be clicked during the countdown until
        // onFinish2 re-enables it.
        confirmView.setEnabled(false);
    }

    public void setRewardInfo(AdReward info) {
        rewardCountView.setText(info.getFormatRewardCount());
        rewardUnitView.setText(info.getRewardName());

        // Width limit for the unit name, in pixels.
        float maxWidth = getContext().getResources().getDimension(R.dimen.xlx_voice_dp_100);

        // 文字计算宽度，计算不下就减小字体
        float nameWidth = rewardUnitView.getPaint().measureText(info.getRewardName());
        // Shrinks the text by 1px per pass until the name fits. The size check comes after the
        // shrink, so the loop can stop just under the 26dp floor while the text still overflows.
        while (nameWidth > maxWidth) {
            // 每次减1
            rewardUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rewardUnitView.getTextSize() - 1);
            nameWidth = rewardUnitView.getPaint().measureText(info.getRewardName());

            // 如果已经特别小了，就不再继续了
            if (rewardUnitView.getTextSize() < getContext().getResources().getDimension(R.dimen.xlx_voice_dp_26)) {
                break;
            }
        }

    }

    public void setDialogConfig(ExperienceAdvertPageInfo.CompleteDialogConfigDTO completeDialogConfig, IAdData adData) {
        if (completeDialogConfig != null) {
            extendedRewardView.setText(completeDialogConfig.getExtendedRewardTitle());
            extendedRewardTipView.setText(Html.fromHtml(completeDialogConfig.getExtendedRewardTip()));
            uninstallTipView.setText(completeDialogConfig.getUninstallTip());
            // The label is set now and also stored, so later countdown ticks keep the configured
            // text.
            confirmView.setText(completeDialogConfig.getButton());
            this.buttonText = completeDialogConfig.getButton();
        } else {
            extendedRewardTipView.setText(Html.fromHtml("明天还可获得<font color='#FF295B'>体验奖励</font>！"));
            uninstallTipView.setText(String.format("不要卸载【%s】", adData.getAdName()));
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // post queues the starter on the view's message queue, so it runs after this callback
        // returns rather than inside it.
        findViewById(R.id.xlx_voice_cl_content).post(new AnimationStarter(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the page view only while the inherited enabled flag is false, the same condition
        // as the click report in ExperienceConfirmClick.
        if (!enabled) {
            ReportRepository.reportSimple("experiencereward_page_view");
        }
    }

    @Override
    public void show() {
        // The window is stretched to match parent in both directions after showing; any Throwable
        // from show or the window update is silently ignored.
        try {
            super.show();
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable ignore) {

        }
    }
}
