/*
 * Runs an idiom quiz screen backed by a remote service and paid ads. onCreate wires the option and
 * control buttons to listener objects, reads the task id, sets up a six-column grid and a native
 * ad slot, then loads a question. fetchQuestion and submitAnswer send signed GET requests and
 * store the parsed MCCYData in question. Both then hand off to refreshQuestion, which fills the
 * option labels and the word grid. A submit response also decides between the success panel and
 * the error panel, and sets logid. logAdInfo later sends logid with taskId to the award endpoint
 * and keeps the reply for onAdClosed, which opens the reward screen.
 */
package com.xq.qyad.ui.ccy;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.MapBuilder;
import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;
import lib.app.main.binding.CcyBinding;
import app.net.request.ApiRequest;
import app.ads.ui.BaseAdActivity;
import app.ccy.click.CcyActionThreeListener;
import app.ccy.click.CcyFinishListener;
import app.ccy.click.CcyHideBannerListener;
import app.ccy.click.CcyHideSkipListener;
import app.ccy.click.CcyNextStepCountdown;
import app.ccy.click.CcyOptionFiveListener;
import app.ccy.click.CcyOptionFourListener;
import app.ccy.click.CcyOptionOneListener;
import app.ccy.click.CcyOptionSevenListener;
import app.ccy.click.CcyOptionSixListener;
import app.ccy.click.CcyOptionThreeListener;
import app.ccy.click.CcyOptionTwoListener;
import app.ccy.click.CcyOptionZeroListener;
import app.ccy.click.CcyRefreshClickListener;
import app.ccy.click.CcyReloadClickListener;
import app.ccy.click.CcyShowBannerListener;
import app.ccy.click.CcyShowSkipListener;
import app.ccy.click.CcyStartClickListener;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.MCCYData;
import com.xq.qyad.bean.dt.MCCYWords;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCYAdActivity extends BaseAdActivity {

    /**
     * Inflated in onCreate; every view access in this class goes through it.
     */
    public CcyBinding binding;
    /**
     * Created on the first successful refreshQuestion and reused afterwards, with only its list
     * swapped.
     */
    public WordAdapter adapter;
    /**
     * Latest server payload. Both the fetch and the submit responses replace it, so after a submit
     * it carries the next idiom as well as the explanation fields and is_correct of the answer
     * just given.
     */
    public MCCYData question;
    /**
     * Set true by showErrorPanel and cleared by hidePanels and refreshQuestion.
     */
    public boolean errorShown = false;
    /**
     * Read from the "task_id" intent extra, 0 when absent, and sent with every award request.
     */
    public long taskId;
    /**
     * Taken from the last successful submit response. An award request sent before any submit
     * carries 0.
     */
    public long logid;
    /**
     * Award response saved by logAdInfo and read by onAdClosed to decide between the reward screen
     * and a failure toast.
     */
    public MTaskRewardLogid rewardLogid;

    /**
     * Requests the reward video with the fixed argument 3 whatever adFormat is, then clears the
     * result panels through hidePanels.
     */
    @Override
    public void showRewardVideo(int adFormat) {
        tryShowRewardVideo(3,false);
        hidePanels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccy);
        binding = CcyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);


        // The eight option views map in order to the listeners zero through seven, matching
        // answer_list indices 0 to 7 that refreshQuestion writes into them.
        binding.ask1.setOnClickListener(new CcyOptionZeroListener(this));
        binding.ask2.setOnClickListener(new CcyOptionOneListener(this));
        binding.ask3.setOnClickListener(new CcyOptionTwoListener(this));
        binding.ask4.setOnClickListener(new CcyOptionThreeListener(this));
        binding.ask5.setOnClickListener(new CcyOptionFourListener(this));
        binding.ask6.setOnClickListener(new CcyOptionFiveListener(this));
        binding.ask7.setOnClickListener(new CcyOptionSixListener(this));
        binding.ask8.setOnClickListener(new CcyOptionSevenListener(this));

        binding.showBannerButton.setOnClickListener(new CcyShowBannerListener(this));
        binding.hideBannerButton.setOnClickListener(new CcyHideBannerListener(this));
        binding.startButton.setOnClickListener(new CcyStartClickListener(this));
        binding.reloadButton.setOnClickListener(new CcyReloadClickListener(this));
        binding.showSkipButton.setOnClickListener(new CcyShowSkipListener(this));
        binding.hideSkipButton.setOnClickListener(new CcyHideSkipListener(this));
        binding.refreshButton.setOnClickListener(new CcyRefreshClickListener(this));
        binding.actionThreeButton.setOnClickListener(new CcyActionThreeListener(this));

        // Defaults to 0 when the launching intent has no "task_id" extra.
        taskId = getIntent().getLongExtra("task_id",0L);
        binding.finishButton.setOnClickListener(new CcyFinishListener(this));
        // Six columns over the 24 cells from buildWordList give a grid of four rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 6));

        // The ad fields must be set before initNativeAd(3); submitAnswer and showErrorPanel
        // reassign them before each reload.
        nativeAdContainer = binding.adContainer.findViewById(R.id.self_render_view);
        nativeAdView = binding.adContainer;

        initNativeAd(3);

        fetchQuestion();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending countdown from ticking after the screen is gone.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Places each word at the cell its own index names. For example, a word with index 5 lands in
     * cell 5 and untouched cells stay "". An index outside 0..23 makes List.set throw, and a
     * repeated index keeps the later word.
     */
    public final List<String> buildWordList() {
        List<String> wordList = new ArrayList<>();
        // 24 grid cells, filled by the index each word carries
        for (int i = 0; i < 24; i++) {
            wordList.add("");
        }
        for (int i = 0; i < question.getWords().size(); i++) {
            MCCYWords mWords = question.getWords().get(i);
            wordList.set(mWords.getIndex(),mWords.getWord());
        }
        return wordList;
    }

    /**
     * true shows the first idiom set (cy1, explain1, chu1) and the hide-skip button; false shows
     * the second set and the show-skip button, so the two buttons swap visibility. The idiom text
     * is parsed as HTML, and the other two get the labels 解释 (explanation) and 出处 (source).
     */
    public final void showExplanation(boolean showFirst) {
        if (showFirst) {
            binding.cyText.setText(Html.fromHtml(question.getCy1()));
            binding.explanationText.setText("解释："+question.getExplain1());
            binding.sourceText.setText("出处：" + question.getChu1());
            binding.hideSkipButton.setVisibility(View.VISIBLE);
            binding.showSkipButton.setVisibility(View.GONE);
        } else {
            binding.cyText.setText(Html.fromHtml(question.getCy2()));
            binding.explanationText.setText("解释："+question.getExplain2());
            binding.sourceText.setText("出处：" + question.getChu2());
            binding.hideSkipButton.setVisibility(View.GONE);
            binding.showSkipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reload button becomes INVISIBLE rather than GONE, so it keeps its layout space. The
     * other three panels collapse.
     */
    public final void hidePanels() {
        binding.errorLayout.setVisibility(View.GONE);
        binding.errorContentLayout.setVisibility(View.GONE);
        binding.reloadButton.setVisibility(View.INVISIBLE);
        binding.successLayout.setVisibility(View.GONE);
        errorShown = false;
    }


    /**
     * At most one countdown runs at a time: showErrorPanel cancels the old one before creating a
     * new one, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;


    /**
     * Renders the 24 grid strings. refreshQuestion replaces wordList and then calls
     * notifyDataSetChanged.
     */
    public static class WordAdapter extends RecyclerView.Adapter {

        public List<String> wordList;

        public WordAdapter(List<String> wordList) {
            this.wordList = wordList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = MapBuilder.inflate(parent, R.layout.item_ccy,parent,false);
            return new WordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WordViewHolder viewHolder = (WordViewHolder) holder;
            // Cells holding "x" or "X" stay visible but blank, other non-empty words show their
            // text, and empty cells become INVISIBLE so the grid spacing is kept.
            String word = wordList.get(position);
            if (word != "") {
                if (word.equals("x") || word.equals("X")) {
                    viewHolder.textView.setText("");
                } else {
                    viewHolder.textView.setText(word);
                }
                viewHolder.textView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textView.setText("");
                viewHolder.textView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero items instead of throwing.
            return wordList == null ? 0 : wordList.size();
        }

        public static class WordViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public WordViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv);
            }
        }
    }

    /**
     * Returns true only when status is 1 and the answer list is non-empty. An empty list returns
     * false without replacing question, any other status shows the server message as a toast, and
     * any exception is logged and returns false.
     */
    public final boolean fetchQuestion() {
        String dataJson;
        try {
            Map<String, Object> parametersMap = new HashMap<>();
            parametersMap.put("b", ApiRequest.buildBaseRequest(String.valueOf(System.currentTimeMillis())));
            // The sign is computed over the map as it stands, so it has to be added after every
            // other parameter.
            parametersMap.put("sign", ApiRequest.buildSign(parametersMap));
            dataJson = ApiRequest.executeGet("https://server.example/bu/idiom", parametersMap);

            Logger2.log(Log.WARN, "CCYActivity", dataJson);
            MCCYData mccyData = AppUtils.fromJson2(dataJson, MCCYData.class);
            if (mccyData.getStatus()==1) {
                Logger2.log(Log.VERBOSE, "CCYActivity", "getQuestion 成功");
                if (mccyData.getAnswer_list().size() == 0) {
                    return false;
                }
                question = mccyData;
                refreshQuestion();
                return true;
            } else {
                Logger2.log(Log.VERBOSE, "CCYActivity", "getQuestion 失败");
                ToastUtils.showShort(mccyData.getMsg());
                return false;
            }

        } catch (Exception e) {
            MapBuilder.logError(e, MapBuilder.newBuilder("getQuestion 失败 -> "), Log.VERBOSE, "CCYActivity");
            return false;
        }
    }

    public final void refreshQuestion() {
        // With no usable question this refetches and stops. fetchQuestion calls back here only
        // with a non-empty answer list, so the two cannot loop through this path.
        if (question == null||question.getAnswer_list().size()==0) {
            fetchQuestion();
            return;
        }

        // Shows the remaining daily attempts from today_hits, e.g. "今日剩余答题次数：5次" (remaining
        // answers today: 5).
        binding.dtCountText.setText(MapBuilder.newBuilder("今日剩余答题次数：").append(question.getToday_hits()).append("次").toString());

        errorShown = false;

        // Only answers 0 to 7 reach a view; index 8 and above fall to the default case and are
        // skipped. Views past size are not touched and keep their earlier text.
        int size = question.getAnswer_list().size();

        TextView textView = null;
        for (int i = 0; i < size; i++) {
            switch (i) {
                case 0:
                    textView = binding.ask1;
                    break;
                case 1:
                    textView = binding.ask2;
                    break;
                case 2:
                    textView = binding.ask3;
                    break;
                case 3:
                    textView = binding.ask4;
                    break;
                case 4:
                    textView = binding.ask5;
                    break;
                case 5:
                    textView = binding.ask6;
                    break;
                case 6:
                    textView = binding.ask7;
                    break;
                case 7:
                    textView = binding.ask8;
                    break;
                default:
                    textView = null;
                    break;
            }
            if (textView != null) {
                textView.setText(question.getAnswer_list().get(i));
            }
        }

        // The first call creates the adapter and attaches it; later calls only swap the list.
        if (adapter == null) {
            adapter = new WordAdapter(buildWordList());
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.wordList = buildWordList();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Signs the answer and idiom_id the same way fetchQuestion does. On status 1 it saves logid,
     * adopts the response as the new question, refreshes the views and reloads the main native ad,
     * then shows either the success or the error panel. It returns true for status 1 whether the
     * answer was right or wrong.
     */
    public final boolean submitAnswer(String answer) {
        String dataJson;
        try {
            Map<String, Object> parametersMap = new HashMap<>();
            parametersMap.put("b", ApiRequest.buildBaseRequest(String.valueOf(System.currentTimeMillis())));
            parametersMap.put("answer", answer);
            parametersMap.put("idiom_id", String.valueOf(question.getIdiom_id()));
            Logger2.log(Log.WARN, "CCYActivity", "answer = "+answer);
            parametersMap.put("sign", ApiRequest.buildSign(parametersMap));
            dataJson = ApiRequest.executeGet("https://server.example/bu/submit_idiom", parametersMap);

            Logger2.log(Log.WARN,"CCYActivity", dataJson);
            MCCYData mccyData = AppUtils.fromJson2(dataJson, MCCYData.class);
            if (mccyData.getStatus()==1) {
                Logger2.log(Log.VERBOSE, "CCYActivity", "getQuestion 成功");
                logid = mccyData.getLogid();
                question = mccyData;
                refreshQuestion();
                // Points the ad fields back at the main slot, since showErrorPanel may have moved
                // them to the extra slot.
                ATNativeAdView atNativeAdView = binding.adContainer;
                View adContainer = atNativeAdView.findViewById(R.id.self_render_view);
                nativeAdView = atNativeAdView;
                nativeAdContainer = adContainer;
                initNativeAd(3);

                // A correct answer shows both successLayout and errorLayout and titles the success
                // panel 成语红包 (idiom red packet). errorContentLayout is left as it was.
                if(mccyData.getIs_correct()==1){
                    binding.successLayout.setVisibility(View.VISIBLE);
                    binding.errorLayout.setVisibility(View.VISIBLE);
                    binding.successTitle.setText("成语红包");
                }else{
                    showErrorPanel();
                }

                return true;
            } else {
                Logger2.log(Log.VERBOSE, "CCYActivity", "getQuestion 失败");
                ToastUtils.showShort(mccyData.getMsg());
                return false;
            }

        } catch (Exception e) {
            MapBuilder.logError(e, MapBuilder.newBuilder("getQuestion 失败 -> "), Log.VERBOSE, "CCYActivity");
            return false;
        }

    }

    /**
     * Marks the error state, opens both error layouts with the first explanation, and starts a
     * fresh countdown. It then moves the native ad into the extra slot and reloads it.
     */
    public final void showErrorPanel() {
        errorShown = true;
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorContentLayout.setVisibility(View.VISIBLE);
        showExplanation(true);
        // The start button shows "3s" and is made unclickable just as the 3000 ms countdown
        // starts, ticking every 1000 ms.
        binding.startButton.setText("3s");
        binding.startButton.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CcyNextStepCountdown(this, 3000L, 1000L);
        countDownTimer.start();
        ATNativeAdView atNativeAdView =  binding.adContainerEx;
        View adContainerEx = binding.adContainer.findViewById(R.id.self_render_viewex);
        nativeAdView = atNativeAdView;
        nativeAdContainer = adContainerEx;
        initNativeAd(3);
    }

    /**
     * Does nothing without a question. An index past the list sends "": with four answers, index 6
     * submits an empty answer.
     */
    public final void submitByIndex(int index) {
        String answer;
        Logger2.log(Log.WARN, "CCYActivity", "index = "+index);
        if (question == null) {
            return;
        }
        if (index < question.getAnswer_list().size()) {
            answer = question.getAnswer_list().get(index);
        } else {
            answer = ""; // out of bounds, fallback to empty string
        }
        submitAnswer(answer);
    }

    /**
     * Posts taskId, logid and the ad's ecpm as a string, keeps the parsed reply, and adds its
     * award and txq_num to the shared AppState totals. If the post throws, rewardLogid keeps its
     * previous value, and the error is only logged.
     */
    @Override
    public void logAdInfo(ATAdInfo entity) {
        super.logAdInfo(entity);
        try {
            String str = ApiRequest.postJson("https://server.example/taskcenter/send_award",
                    new CTaskRewardLogid(taskId, logid, String.valueOf(entity.getEcpm())));
            Logger2.log(Log.WARN, "CCYActivity",str);
            rewardLogid = AppUtils.fromJson2(str, MTaskRewardLogid.class);
            AppState.getInstance().addTodayReward(rewardLogid.getData().getAward());
            AppState.getInstance().addVouchers(rewardLogid.getData().getTxq_num());
        } catch (Exception e) {
            MapBuilder.logError(e, MapBuilder.newBuilder("getQuestion 失败 -> "), Log.VERBOSE, "CCYActivity");
        }
    }

    /**
     * With no stored award reply nothing happens. Status 1 opens RewardAdFullActivity with coin
     * and txq as strings, scene 3 and request code 10086; any other status shows a toast saying
     * the claim failed and to contact support.
     */
    @Override
    public void onAdClosed() {
        try {
            if (rewardLogid != null) {
                if (rewardLogid.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, RewardAdFullActivity.class);
                    intent.putExtra("coin", String.valueOf(rewardLogid.getData().getAward()));
                    intent.putExtra("txq", String.valueOf(rewardLogid.getData().getTxq_num()));
                    intent.putExtra("scene", 3);
                    startActivityForResult(intent, 10086);
                } else {
                    ToastUtils.showShort("领取奖励失败，请联系客服");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
