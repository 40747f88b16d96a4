/*
 * Runs a timed two-choice quiz screen driven by a remote quiz API, with native ads and reward
 * videos around each answer. onCreate fetches the first question and starts a 20-second countdown.
 * Picking an option, or letting the time run out, calls submitAnswer, which sends the answer,
 * loads the next question into the same views, then shows either a correct-answer panel or the
 * right answer with a 3-second countdown. The shared answerShown flag decides which view the
 * single CountDownTimer updates and what happens when it finishes. logAdInfo claims an award using
 * the ad's eCPM and stores the response, which onAdClosed reads to open the reward screen.
 */
package com.xq.qyad.ui.dati;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;
import app.binding.NativeAdBinding2;
import app.net.request.ApiRequest;
import app.ads.ui.BaseAdActivity;
import app.dati.click.DatiActionTwoListener;
import app.dati.click.DatiCloseListener;
import app.dati.click.DatiOpenListener;
import app.dati.click.DatiOptionOneListener;
import app.dati.click.DatiOptionZeroListener;
import app.dati.click.DatiRefreshListener;
import app.dati.click.DatiRulesClickListener;
import app.dati.click.DatiStartListener;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.MDatiAnsQuestion;
import com.xq.qyad.bean.dt.MDatiData;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.bean.dt.MdatiQuesdata;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import java.util.HashMap;

public class DatiAdActivity extends BaseAdActivity {

    public NativeAdBinding2 binding;

    public long taskId;
    public CountDownTimer countDownTimer;
    /**
     * The question whose options are on screen. While it is null, for example after a failed first
     * fetch, submitAnswer returns at once. Each successful answer replaces it with the next
     * question.
     */
    public MdatiQuesdata currentQuestion;
    /**
     * Taken from each successful answer response and sent with taskId in the award claim. It stays
     * 0 until an answer succeeds.
     */
    public long logid;
    // true while the answer result is shown, false while a question is being answered
    public boolean answerShown = false;
    /**
     * The type argument is not used; type 2 is always requested. The close area, footer and body
     * panels are hidden so no quiz overlay remains over the video.
     */
    @Override
    public void showRewardVideo(int type) {
        tryShowRewardVideo(2, false);
        binding.closeArea.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.bodyLayout.setVisibility(View.GONE);
    }
    /**
     * Option 0 and option 1 send the text of the first and second choice. Any other value, such as
     * -1 on timeout, sends the literal "false". The countdown is cancelled first so a running
     * timer cannot submit a second time.
     */
    public final void submitAnswer(int selectedOption) {
        if (currentQuestion == null) {
            return;
        }
        cancelCountDown();
        String answer;
        if(selectedOption == 0){
            answer = currentQuestion.getAsk1();
        } else if (selectedOption == 1) {
            answer = currentQuestion.getAsk2();
        }else {
            answer = "false";
        }
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiRequest.buildBaseRequest(String.valueOf(System.currentTimeMillis())));
            params.put("answer", answer);
            params.put("qid", String.valueOf(currentQuestion.getItemid()));
            // The sign is computed over the map after b, answer and qid are in it, so it is added
            // last. Any parameter put after this line is left out of the sign.
            params.put("sign", ApiRequest.buildSign(params));
            String json2 = ApiRequest.executeGet("https://quiz-api.example/wenda/answerques", params);
            Logger2.log(Log.WARN, "DatiActivity", json2);
            // If parsing throws, or the request fails, the catch only logs. The timer is already
            // cancelled by then, so the screen stays with no countdown running.
            MDatiAnsQuestion question = AppUtils.fromJson2(json2, MDatiAnsQuestion.class);

            if (question.getStatus() == 1) {
                Logger2.log(Log.VERBOSE, "DatiActivity", "getQuestion 成功");
                logid = question.getLogid();
                // The response carries the next question. The answered one is replaced before the
                // result is shown, so the result texts come from question, not from
                // currentQuestion.
                currentQuestion = question.getQuesdata();
                // For example, realnum 5 and synum 3 display "5题" and "(剩3次)".
                binding.subtitleText.setText(question.getRealnum() + "题");
                binding.titleText.setText("(剩" + question.getSynum() + "次)");
                binding.ctaText.setText(question.getNext() + "、" + currentQuestion.getQuestion());
                binding.ratingText.setText(question.getQuesdata().getAsk1());
                binding.priceText.setText(question.getQuesdata().getAsk2());

                nativeAdContainer = binding.adView.findViewById(R.id.self_render_view);
                nativeAdView = binding.adView;
                initNativeAd(2);

                // is_correct equal to 1 shows the reward panel without a timer. Any other value
                // shows the true answer with a 3-second countdown.
                if(question.getIs_correct() == 1){
                    showCorrectReward();
                }else {
                    showAnswer(question);
                }
            } else {
                Logger2.log(Log.VERBOSE, "DatiActivity", "getQuestion 失败");
            }
        } catch (Exception e) {
            Logger2.log(Log.VERBOSE, "DatiActivity", "getQuestion 失败 -> " + e.getMessage());
        }
    }
    public final void showAnswer(MDatiAnsQuestion question) {
        // This must be set before startCountDown so that onTick writes to sponsorText instead of
        // descText. sponsorText stays unclickable until onFinish enables it again.
        answerShown = true;
        binding.closeArea.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.footerText.setText(question.getAnswer_title());
        binding.brandText.setText(question.getTrue_answer());
        binding.sponsorText.setText("3s");
        binding.sponsorText.setClickable(false);
        startCountDown(3L);
        nativeAdContainer = binding.secondAdView.findViewById(R.id.self_render_viewex);
        nativeAdView = binding.adView;
        initNativeAd(2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dati);
        binding = NativeAdBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);
        binding.ratingText.setOnClickListener(new DatiOptionZeroListener(this));
        binding.priceText.setOnClickListener(new DatiOptionOneListener(this));
        binding.iconImage.setOnClickListener(DatiRulesClickListener.instance);
        binding.sponsorText.setOnClickListener(new DatiRefreshListener(this));
        binding.adImage.setOnClickListener(new DatiStartListener(this));
        binding.adLogo.setOnClickListener(new DatiOpenListener(this));
        binding.closeIcon.setOnClickListener(new DatiActionTwoListener(this));
        // Defaults to 0 when the intent has no task_id.
        taskId = getIntent().getLongExtra("task_id", 0);
        binding.headerLayout.setOnClickListener(new DatiCloseListener(this));


        try {

            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiRequest.buildBaseRequest(String.valueOf(System.currentTimeMillis())));
            params.put("sign", ApiRequest.buildSign(params));
            String json2 = ApiRequest.executeGet("https://quiz-api.example/wenda/quesindex", params);
            Logger2.log(Log.WARN, "DatiActivity", json2);
            MDatiData question = AppUtils.fromJson2(json2, MDatiData.class);

            // Only status 1 fills the views and starts the 20-second timer. Otherwise no timer
            // runs and currentQuestion stays null, so option clicks do nothing.
            if (question.getStatus() == 1) {
                Logger2.log(Log.VERBOSE, "DatiActivity", "getQuestion 成功");
                currentQuestion = question.getQuesdata();
                binding.subtitleText.setText(question.getRealnum() + "题");
                binding.titleText.setText("(剩" + question.getSynum() + "次)");
                binding.ctaText.setText(question.getNext() + "、" + currentQuestion.getQuestion());
                binding.ratingText.setText(question.getQuesdata().getAsk1());
                binding.priceText.setText(question.getQuesdata().getAsk2());
                binding.descText.setText("20");
                answerShown = false;
                startCountDown(20L);


            } else {
                Logger2.log(Log.VERBOSE, "DatiActivity", "getQuestion 失败");
            }
        } catch (Exception e) {
            Logger2.log(Log.VERBOSE, "DatiActivity", "getQuestion 失败 -> " + e.getMessage());
        }
        // The native ad is loaded whether or not the question fetch succeeded.
        nativeAdContainer = binding.adView.findViewById(R.id.self_render_view);
        nativeAdView = binding.adView;
        initNativeAd(2);


    }

    /**
     * Hides the result panels and returns to answering the question that submitAnswer already
     * loaded; no new question is fetched. adImage becomes INVISIBLE rather than GONE, so it keeps
     * its layout space.
     */
    public final void resetQuestion() {
        binding.closeArea.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.adImage.setVisibility(View.INVISIBLE);
        binding.bodyLayout.setVisibility(View.GONE);
        answerShown = false;
        binding.descText.setText("20");
        startCountDown(20L);
    }

    /**
     * No timer is started here, so leaving this state depends on user interaction or the reward
     * flow.
     */
    public final void showCorrectReward() {
        binding.bodyLayout.setVisibility(View.VISIBLE);
        binding.closeArea.setVisibility(View.VISIBLE);
        binding.bodyText.setText("答题正确红包");
    }

    /**
     * Any existing timer is cancelled first, so only one timer writes to the views. Ticks come
     * every 1000 ms.
     */
    public final void startCountDown(long seconds) {
        cancelCountDown();
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while the activity is finishing are ignored.
                if (!isFinishing()) {
                    // Integer division truncates: 19,990 ms left displays 19.
                    long remaining = millisUntilFinished / 1000;
                    if (answerShown) {
                        binding.sponsorText.setText(remaining + "s");
                    } else {
                        binding.descText.setText(String.valueOf(remaining));
                    }
                }
            }

            @Override
            public void onFinish() {
                // In result mode the 3-second wait ends by showing the continue label, revealing
                // adImage and making sponsorText clickable again.
                if (answerShown) {
                    binding.sponsorText.setText("继续答题");
                    binding.adImage.setVisibility(View.VISIBLE);
                    binding.sponsorText.setClickable(true);
                } else {
                    // time is up without a choice
                    submitAnswer(-1);
                }
            }
        }.start();
    }

    /**
     * The field is cleared so that a later cancel, or a startCountDown, finds nothing to stop.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    };

    @Override
    public void onRewardResultOk(){
        // Restarts the 20-second countdown on the question that is already on screen.
        resetQuestion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick or finish callback touches the views after the activity is
        // destroyed.
        cancelCountDown();
    }

    @Override
    public void logAdInfo(ATAdInfo entity){
        super.logAdInfo(entity);
        try {
            // The claim combines taskId, the logid from the latest answer, and the ad's eCPM as a
            // string.
            CTaskRewardLogid t = new CTaskRewardLogid(taskId,logid, String.valueOf(entity.getEcpm()));
            String j = ApiRequest.postJson("https://quiz-api.example/taskcenter/send_award", t);
            Logger2.log(Log.WARN, "DatiActivity", j);
            // Stored for onAdClosed. If the request or parsing throws, the previous value is kept.
            rewardLog = AppUtils.fromJson2(j, MTaskRewardLogid.class);

            // The award and voucher counts from the response data are added to the shared AppState
            // totals.
            AppState.getInstance().addTodayReward(rewardLog.getData().getAward());
            AppState.getInstance().addVouchers(rewardLog.getData().getTxq_num());

        } catch (Exception e) {
            Logger2.log(Log.VERBOSE, "DatiActivity", "getQuestion 失败 -> " + e.getMessage());
        }
    };
    /**
     * Null until a claim response has been parsed; while it is null, onAdClosed does nothing.
     */
    public MTaskRewardLogid rewardLog;

    @Override
    public void onAdClosed(){
        try {
            if(rewardLog != null){
                // Status 1 opens RewardAdFullActivity with coin and txq passed as strings, scene 2
                // and request code 10086. Any other status shows a failure toast.
                if(rewardLog.getStatus() ==1) {
                    Intent intent = new Intent();
                    intent.setClass(this, RewardAdFullActivity.class);
                    intent.putExtra("coin", String.valueOf(rewardLog.getData().getAward()));
                    intent.putExtra("txq", String.valueOf(rewardLog.getData().getTxq_num()));
                    intent.putExtra("scene", 2);
                    startActivityForResult(intent,10086);
                }else {
                    ToastUtils.showShort("领取奖励失败，请联系客服");
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static final int DEFAULT_VALUE = 0;
}
