/*
 * Full-screen, non-cancelable dialog that shows progress on a timed experience task and plays a
 * one-time guide before handing control back through completeListener. bindData fills the reward
 * text, the requirement lines and the first countdown from page info. updateCountdown turns
 * remaining seconds into elapsed and remaining labels, button text and a progress percentage. Taps
 * on the confirm and sub buttons go through handleAction, which plays the mask-and-dots guide the
 * first time for each button and otherwise completes at once. show() is deferred through the host
 * activity's deferredTasks while the host is not resumed, and dismiss() removes that deferred task
 * and stops the gesture shake.
 */
package app.voice.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.animation.ViewAnimations;
import app.network2.ReportRepository;
import app.base.BaseActivity;
import app.util.AppUtils;
import app.util.FormatUtils;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceUnderlineTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExperienceGuideDialog extends BaseDialog {

    /**
     * 匹配 <font class='under-line'>text</font> 提取 text，
     * class 前后可以有其他属性，用 .*? 取最短匹配（第一个对应的 </font>）
     */
    public static final Pattern underlinePattern = Pattern.compile(
            "<font[^>]*?class='under-line'[^>]*?>(.*?)</font>"
    );
    /**
     * 匹配 <font class='strike-thru'>text</font> 提取 text，
     * 结构与 underlinePattern 完全对称，只把 class 名换成 strike-thru
     */
    public static final Pattern strikeThruPattern = Pattern.compile(
            "<font[^>]*?class='strike-thru'[^>]*?>(.*?)</font>"
    );

    /**
     * Owning activity. show() reads its resumed flag, and both show() and dismiss() edit its
     * deferredTasks list.
     */
    public BaseActivity host;

    /**
     * Chooses between the experience_* and unexperience_* report event names for the view,
     * confirm, close and sub-button events. It is not assigned in this class.
     */
    public boolean experienced;
    /**
     * Keyed by button id (1 for confirm, 2 for sub). It records whether that button's guide has
     * already run, so each button plays the guide at most once per dialog. A missing key reads as
     * false.
     */
    public SparseBooleanArray shownTypes = new SparseBooleanArray();
    /**
     * Null until bindData receives a non-null info. While it is null, handleAction always treats
     * the guide as enabled, the sub button always routes through handleAction, and the guide lasts
     * 3 s. updateCountdown assumes it is set.
     */
    public ExperienceAdvertPageInfo pageInfo;
    /**
     * Seconds still needed. It is -1 until bindData runs, SecondsUpdateListener keeps it current,
     * and the sub-button tip puts it in place of ${duration}.
     */
    public int remainSeconds = -1;
    /**
     * When true, raidersText is shown and startGuideAnimation skips all guide views, calling
     * completeListener straight away.
     */
    public final boolean skipGuide;

    public TextView confirmButton;
    public TextView receiveButton;
    public View requireLayout2;
    public TextView rewardCountText;
    public TextView rewardNameText;
    public TextView experiencedTimesText;
    public TextView remainingTimesText;
    public ProgressBar progressBar;
    public XlxVoiceUnderlineTextView requireText1;
    public XlxVoiceUnderlineTextView requireText2;
    public View gestureLayout;
    public ImageView gestureIcon;
    public TextView guideTipText;
    public View maskView;
    public View maskTip;
    public TextView maskButton;
    public TextView raidersText;

    /**
     * Receives this dialog with which = confirmButton's id whenever the guide finishes or is
     * skipped, whichever button started it. When it is null, completion does nothing.
     */
    public DialogInterface.OnClickListener completeListener;
    /**
     * Timer for the whole guide. The caller's listener from startGuideAnimation and a
     * HideViewsAnimatorListener holding the dot animator are attached to it.
     */
    public Animator guideAnimator;
    public AnimatorSet animatorSet;

    /**
     * Created lazily by showGestureGuide so repeated calls reuse one shake. dismiss() cancels and
     * clears it.
     */
    public ViewAnimations.AnimationHandle gestureAnimation;

    public ExperienceGuideDialog(@NonNull BaseActivity host, boolean skipGuide, String raiders) {
        super(host, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.host = host;
        this.skipGuide = skipGuide;
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_experience_guide);
        maskView = findViewById(R.id.xlx_voice_mask_view);
        maskButton = findViewById(R.id.xlx_voice_mask_button);
        maskTip = findViewById(R.id.xlx_voice_mask_tip);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        requireText1 = findViewById(R.id.xlx_voice_tv_require1);
        requireText2 = findViewById(R.id.xlx_voice_tv_require2);
        requireLayout2 = findViewById(R.id.xlx_voice_layout_require2);
        progressBar = findViewById(R.id.xlx_voice_pb_experience);
        // The bar only displays progress; its value comes from updateCountdown.
        progressBar.setEnabled(false);
        rewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameText = findViewById(R.id.xlx_voice_tv_reward_name);
        experiencedTimesText = findViewById(R.id.xlx_voice_tv_experienced_times);
        remainingTimesText = findViewById(R.id.xlx_voice_tv_remaining_times);
        receiveButton = findViewById(R.id.xlx_voice_tv_receive);
        gestureIcon = findViewById(R.id.xlx_voice_iv_gesture);
        gestureLayout = findViewById(R.id.xlx_voice_layout_gesture);
        guideTipText = findViewById(R.id.xlx_voice_tv_guide_tip);
        raidersText = findViewById(R.id.xlx_voice_tv_raiders);
        // The raiders link is drawn underlined and is visible only in skip-guide mode.
        raidersText.getPaint().setUnderlineText(true);
        raidersText.setVisibility(skipGuide ? View.VISIBLE : View.GONE);
        raidersText.setText(raiders);

        AppUtils.setMarqueeText(rewardNameText);

        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The confirm tap reports its event, then goes through handleAction with button id
                // 1.
                ReportRepository.reportSimple(experienced ? "experience_page_click" : "unexperience_page_click");
                handleAction(ExperienceGuideDialog.this, 1);
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Closing only reports and dismisses; completeListener is not called on this path.
                ReportRepository.reportSimple(experienced ? "experience_drop_click" : "unexperience_drop_click");
                dismiss();
            }
        });
        receiveButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple(experienced ? "experience_page_sub_click" : "unexperience_page_sub_click");
                // Without page info, or when the sub-button click type is 1, the sub button
                // behaves like a guide button with id 2. Any other type only shows a toast tip.
                // For example, remainSeconds 25 puts 25 in place of ${duration}, and the dialog
                // stays as it is.
                if (pageInfo == null || pageInfo.getExperienceGuide().getSubButtonClickType() == 1) {
                    handleAction(ExperienceGuideDialog.this, 2);
                    return;
                }
                String tip = pageInfo.getExperienceGuide().getSubButtonClickTips();
                tip = tip.replace("${duration}", String.valueOf(remainSeconds));
                AppUtils.showToastMessage(tip, false);
            }
        });
    }

    /**
     * Hides the gesture hint first. If the guide is enabled (no page info, or showGuideType 1) and
     * this button has not played it yet, the guide starts, with the mask tip only for button 2.
     * Otherwise completeListener fires immediately. For example, with no pageInfo the first
     * confirm tap plays the guide and a second confirm tap completes at once.
     */
    public static void handleAction(ExperienceGuideDialog dialog, int buttonId) {
        dialog.gestureLayout.setVisibility(View.GONE);
        boolean showGuide = dialog.pageInfo == null || dialog.pageInfo.getExperienceGuide().getShowGuideType() == 1;
        if (showGuide && !dialog.shownTypes.get(buttonId)) {
            // The button is marked as shown at start, so a second tap during the animation already
            // takes the direct-complete branch.
            dialog.startGuideAnimation(new GuideEndDismissListener(dialog), buttonId == 2);
            dialog.shownTypes.put(buttonId, true);
        } else if (dialog.completeListener != null) {
            dialog.completeListener.onClick(dialog, dialog.confirmButton.getId());
        }
    }

    /**
     * In skip-guide mode this completes immediately and leaves every view untouched. Otherwise it
     * reveals the mask, fades it in over 800 ms and loops a 0 to 4 dot animation every 1.5 s.
     * guideAnimator then runs for showGuideDuration seconds, and its end notifies the caller's
     * listener.
     */
    public final void startGuideAnimation(Animator.AnimatorListener listener, boolean showMaskTip) {

        if (skipGuide) {
            if (completeListener != null) {
                completeListener.onClick(this, confirmButton.getId());
            }
            return;
        }

        maskTip.setVisibility(showMaskTip ? View.VISIBLE : View.GONE);
        maskView.setVisibility(View.VISIBLE);
        // The clickable mask consumes touches, so the content beneath cannot be tapped while the
        // guide runs.
        maskView.setClickable(true);
        maskButton.setVisibility(View.VISIBLE);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.setDuration(800);
        alphaAnimator.addUpdateListener(new AlphaAnimatorUpdater(this));
        alphaAnimator.start();

        ValueAnimator dotAnimator = ValueAnimator.ofInt(0, 4);
        dotAnimator.setDuration(1500);
        // Repeats without end. After start, it is referenced only through the
        // HideViewsAnimatorListener on guideAnimator.
        dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotAnimator.addUpdateListener(new JumpingDotsUpdater(this));
        dotAnimator.start();

        guideAnimator = ValueAnimator.ofFloat(0, 1);
        // The duration in seconds is converted to milliseconds with a long multiplier. For
        // example, 5 gives 5000 ms, and the default of 3 gives 3000 ms.
        guideAnimator.setDuration((pageInfo != null ? pageInfo.getExperienceGuide().getShowGuideDuration() : 3) * 1000L);
        guideAnimator.addListener(new HideViewsAnimatorListener(this, dotAnimator));
        guideAnimator.addListener(listener);
        guideAnimator.start();
    }

    /**
     * rewardInfo must be non-null, but info may be null. With a null info, only the reward count
     * and name change and pageInfo keeps its previous value. The first countdown uses the guide's
     * button template, while later ticks from SecondsUpdateListener use the continue-button
     * template.
     */
    public void bindData(ExperienceAdvertPageInfo info, AdReward rewardInfo) {
        rewardCountText.setText(FormatUtils.formatNumber(rewardInfo.getRewardCount()));
        rewardNameText.setText(rewardInfo.getRewardName());
        if (info != null) {
            this.pageInfo = info;
            this.remainSeconds = info.getSurplusNeedSeconds();
            bindRequirement(requireText1, pageInfo.getExperienceGuide().getTaskRequirement1());
            bindRequirement(requireText2, pageInfo.getExperienceGuide().getTaskRequirement2());
            receiveButton.setText(info.getExperienceGuide().getSubButton()
                    .replace("${rewardName}", rewardInfo.getRewardInfo()));
            guideTipText.setText(info.getExperienceGuide().getGuideTip());
            updateCountdown(pageInfo.getExperienceGuide().getButton(), info.getSurplusNeedSeconds());
        }
    }

    @Override
    public void dismiss() {
        if (gestureAnimation != null) {
            gestureAnimation.cancel();
            gestureAnimation = null;
        }
        gestureLayout.setVisibility(View.GONE);
        // 如果 show() 因页面非 resumed 被挂起，dismiss 必须能把挂起任务也清掉，
        // 否则页面稍后恢复时会把一个已经"dismiss"的 dialog 又弹出来
        if (pendingShow != null) {
            host.deferredTasks.remove(pendingShow);
            pendingShow = null;
        }
        super.dismiss();
    }

    /**
     * Finds the first under-line fragment in the raw HTML, locates its plain text in the rendered
     * string, and marks that span. With no under-line tag nothing changes. indexOf takes the first
     * occurrence. For example, "Watch <font class='under-line'>30s</font> video" renders as "Watch
     * 30s video", so start is 6 and the range is 6 to 9.
     */
    public final void applyUnderline(XlxVoiceUnderlineTextView requireText, String html) {
        Matcher m = underlinePattern.matcher(html);
        if (!m.find()) return;

        String underlineText = m.group(1);
        String fullText = Html.fromHtml(html).toString();
        int start = fullText.indexOf(underlineText);
        requireText.setUnderLinePoint(new XlxVoiceUnderlineTextView.Range(start, start + underlineText.length()));
    }

    /**
     * Needs pageInfo with a non-zero task-needed seconds. For example, task 60 s and remain 45
     * give 15 experienced, progress 0.25 and a bar value of 25, and ${duration} in the template
     * becomes 45.
     */
    @SuppressLint("DefaultLocale")
    public final void updateCountdown(String text, int remain) {
        int experienced = pageInfo.getTaskNeedSeconds() - remain;
        experiencedTimesText.setText(Html.fromHtml(String.format("已体验<font color='#FF295B'>%d</font>秒", experienced)));
        remainingTimesText.setText(Html.fromHtml(String.format("剩余<font color='#FF295B'>%d</font>秒", remain)));

        confirmButton.setText(text.replace("${duration}", String.valueOf(remain)));
        // Multiplying by 1F forces float division. Integer division would give 0 until the task
        // completes.
        float progress = experienced * 1F / pageInfo.getTaskNeedSeconds();
        progressBar.setProgress((int) (progress * 100));
    }

    /**
     * Shows the hand hint, with the tip text only when showTips is true. The shake is created once
     * with dimension values of 7 dp and negative 30 dp, and later calls only change visibility.
     */
    public void showGestureGuide(boolean showTips) {
        guideTipText.setVisibility(showTips ? View.VISIBLE : View.GONE);
        gestureLayout.setVisibility(View.VISIBLE);
        Resources resources = getContext().getResources();
        if (gestureAnimation == null) {
            gestureAnimation = ViewAnimations.animateShake(
                    gestureLayout, gestureIcon,
                    resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7),
                    -resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_30));
        }
    }

    /**
     * Renders the requirement HTML, underlines its first under-line fragment, and defers the
     * strike-through of its first strike-thru fragment until layout. For example, if a struck
     * fragment at offset 10 wraps, the HTML gains a br before it, start becomes 11, and the
     * underline is recomputed on the new text.
     */
    public final void bindRequirement(XlxVoiceUnderlineTextView requireText, String html) {
        requireText.setText(Html.fromHtml(html));
        applyUnderline(requireText, html);

        // 用正则匹配第一个 strike-thru 的 <font> 片段并取出 text；
        // 若遇到嵌套标签，用 .*? 取最短匹配（第一个对应的 </font>）即可
        Matcher m = strikeThruPattern.matcher(html);
        if (m.find()) {
            // requireText 在 bind 阶段可能还没布局，直接取不到行信息；
            // post 之后 Layout 已完成，才能判断"文字+删除线"是否被折行
            requireText.post(new Runnable() {
                @Override
                public void run() {
                    // The matcher is captured by the Runnable and read later. It still holds the
                    // result of the find() above because nothing else uses it.
                    String strikeText = m.group(1);
                    String fullText = Html.fromHtml(html).toString();
                    int start = fullText.indexOf(strikeText);
                    // If the rendered text does not contain the fragment verbatim, no
                    // strike-through is set.
                    if (start < 0) return;

                    Layout layout = requireText.getLayout();
                    int lineBegin = layout.getLineForOffset(start);
                    int lineEnd = layout.getLineForOffset(start + strikeText.length());
                    if (lineBegin != lineEnd) {
                        // 被折行：在删除线片段前插入 <br/>，让它整体换到下一行，插入的换行使起点后移一位
                        String newHtml = html.replace(m.group(), "<br/>" + m.group());
                        start++;
                        requireText.setText(Html.fromHtml(newHtml));
                        applyUnderline(requireText, newHtml);
                    }
                    requireText.setStrikeThruPoint(new XlxVoiceUnderlineTextView.Range(start, start + strikeText.length()));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Non-null only while a show() waits for the host to resume. It is cleared by the task itself
     * when it runs, or by dismiss().
     */
    public Runnable pendingShow;

    @Override
    public void onStart() {
        super.onStart();
        // The page-view event is reported each time the dialog starts, so every new show reports
        // again.
        ReportRepository.reportSimple(experienced ? "experience_page_view" : "unexperience_page_view");
    }

    /**
     * 页面没有 resumed 时 show() 会被挂起，等到页面恢复再弹出。
     */
    @Override
    public void show() {
        // Window sizing failures are ignored so showing still proceeds. The dialog fills the
        // screen with a 0.8 dim.
        try {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.8f;
            getWindow().setAttributes(layoutParams);
        } catch (Exception ignored) {
        }

        if (host.resumed) {
            super.show();
        } else {
            pendingShow = new Runnable() {
                @Override
                public void run() {
                    pendingShow = null;
                    // Calls Dialog's show directly, so the deferred run neither re-checks resumed
                    // nor queues itself again.
                    ExperienceGuideDialog.super.show();
                }
            };
            host.deferredTasks.add(pendingShow);
        }
    }
}
