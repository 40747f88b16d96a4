/*
 * Live-video page that binds the base class's shared live views, adds a strip of goods at the
 * bottom and reports a page view of type "H5". initViews finds the views, starts a spinning
 * buffering icon, wires the emoji buttons, builds the goods adapter with a centering item animator
 * and requests goods of type "bottom". showAccessory diffs a new goods list into the strip and
 * scrolls it back to the start. The goods count opens either a web page or the native mall list,
 * and onDestroy reports the like count for the ad's log id.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.ui.listener.EmojiClickListener;
import app.voice.ui.listener.LiveVideoBaseActivity;
import app.voice.ui.listener.LiveVideoAccessoryCallback;
import app.voice.ui.listener.ProgressShowClickListener;
import app.util.ThrottledClickListener;
import app.voice.data.LiveGoodsAdapter;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.common.MapBuilder;
import app.ui.animation.AlignType;
import app.ui.animation.CenterItemAnimator;

import voice.sdk.login.LiveAccessoryCallback;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechVoiceLiveVideoH5Activity extends LiveVideoBaseActivity {

    /**
     * Position the goods strip returns to after each refresh in showAccessory.
     */
    public static final int DEFAULT_POSITION = 0;

    public RecyclerView goodsListView;
    public TextView goodsCountView;
    public LiveGoodsAdapter goodsAdapter;
    public View shopLayout;
    public TextView shopCountView;
    public View joinLayout;
    public TextView joinInfoView;
    public View cardAnimView;
    public AnimatorSet cardAnimator;

    public TextView loveNumberView;
    public boolean isLoading = false;
    public List<LiveVideoGood> goodsList = new ArrayList<>();

    public int pageIndex;
    public int joinCount;
    public int scrollOffset;
    /**
     * Passed to the mall list as extra_goods_data; when it is null, that screen requests its own
     * goods.
     */
    public LiveVideoAccessory accessory;

    public String commentDraft = "";

    public String draftText = "";

    @Override
    public void initViews() {
        videoTextureView = findViewById(R.id.xlx_voice_player_view);
        videoRatioLayout = findViewById(R.id.xlx_voice_ratio_frame);
        messageList = findViewById(R.id.xlx_voice_rv_comment);
        sponsorLogo = findViewById(R.id.xlx_voice_iv_live_icon);
        adNameText = findViewById(R.id.xlx_voice_tv_live_name);
        viewerCountText = findViewById(R.id.xlx_voice_tv_watch_count);
        likeToggle = findViewById(R.id.root_layout);
        findViewById(R.id.xlx_voice_layout_comment);
        phrasesButton = findViewById(R.id.xlx_voice_tv_common_words);
        inputBar = findViewById(R.id.xlx_voice_layout_send_msg);
        inputEdit = findViewById(R.id.xlx_voice_edt_send_msg);
        sendButton = findViewById(R.id.xlx_voice_tv_send);
        ViewGroup adInfoLayout = findViewById(R.id.xlx_voice_layout_ad_info);
        tipText = findViewById(R.id.xlx_voice_tv_send_msg_hint);
        loveLayout = findViewById(R.id.xlx_voice_love_view);
        likeCountText = findViewById(R.id.xlx_voice_tv_love_number);
        rewardText = findViewById(R.id.xlx_voice_tv_count_down);
        closeButton = findViewById(R.id.xlx_voice_divider_line);
        quitButton = findViewById(R.id.xlx_voice_iv_close);
        tagContainer = findViewById(R.id.xlx_voice_layout_tag);
        extraView = findViewById(R.id.xlx_voice_layout_buffing);
        // Turns 0 to 359 degrees around the view's center, 600 ms per turn, linear, and repeats
        // without end since -1 is Animation.INFINITE.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        View v = findViewById(R.id.xlx_voice_iv_buffering);
        v.startAnimation(rotateAnimation);

        container = findViewById(R.id.xlx_voice_layout_emoji_container);

        findViewById(R.id.xlx_voice_iv_send_emoji).setOnClickListener(new ProgressShowClickListener(this));
        findViewById(R.id.xlx_voice_iv_emoji).setOnClickListener(new EmojiClickListener(this));

        Map<String, Object> map = new HashMap<>();
        // The type goes into the report as the string "4", not as a number.
        map.put("type", String.valueOf(4));
        map.put("page_type", "H5");
        ReportRepository.reportWithData("live_page_view", map);

        goodsCountView = findViewById(R.id.xlx_voice_tv_goods_count);
        loveNumberView = findViewById(R.id.xlx_voice_tv_love_number);
        goodsListView = findViewById(R.id.xlx_voice_rv_goods);

        shopLayout = findViewById(R.id.xlx_voice_layout_shop);
        cardAnimView = findViewById(R.id.xlx_voice_card_anim);
        // Alpha 0 hides the shop overlay while keeping its layout space, and it can still receive
        // touches.
        shopLayout.setAlpha(0);
        shopCountView = findViewById(R.id.xlx_voice_tv_shop_count);

        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        // The join overlay also starts fully transparent.
        joinLayout.setAlpha(0);
        joinInfoView = findViewById(R.id.xlx_voice_tv_join_info);

        goodsAdapter = new LiveGoodsAdapter(goodsList);
        // Centered alignment with 400 ms add and remove times applies to the updates that
        // showAccessory's diff dispatches.
        CenterItemAnimator animator = new CenterItemAnimator(AlignType.CENTER);
        animator.setAddDuration(400);
        animator.setRemoveDuration(400);
        goodsListView.setItemAnimator(animator);
        goodsListView.setAdapter(goodsAdapter);
        // Item taps go to onGoodsClick, which reports them with page source "bottom".
        goodsAdapter.listener = accessoryBean -> {
            onGoodsClick(accessoryBean);
        };

        goodsCountView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // A show type of "2" opens the goods list URL in a web view; any other value, or
                // no page result, opens the native mall list.
                if (pageResult != null && "2".equals(pageResult.getGoodsListShowType())) {
                    startActivity(SpeechWebViewActivity.createIntent(SpeechVoiceLiveVideoH5Activity.this, pageResult.getGoodsListUrl(), adDetail));
                } else {
                    Intent intent = new Intent(SpeechVoiceLiveVideoH5Activity.this, SpeechVoiceLiveMallListActivity.class);
                    intent.putExtra("data", adDetail);
                    // accessory may be null here, in which case the mall list fetches goods with
                    // type "normal".
                    intent.putExtra("extra_goods_data", accessory);
                    startActivity(intent);
                    // Slide-in-bottom on entry matches the slide-out that the mall list plays when
                    // it finishes.
                    overridePendingTransition(R.anim.xlx_voice_slide_in_bottom,
                            R.anim.xlx_voice_slide_out_bottom);
                }
            }
        });

        // adDetail must be set before initViews runs, because its ids are read here without a
        // check.
        String adId = adDetail.adId;
        String logId = adDetail.logId;
        LiveVideoAccessoryCallback callback = new LiveVideoAccessoryCallback(this);
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> goodsParams = MapBuilder.mapOf("adId", adId, "logId", logId);
        goodsParams.put("type", "bottom");
        // Asynchronous; the strip stays empty until the response is handled.
        repository.adService.liveAccessoryList(repository.buildParams(goodsParams)).enqueue(new LiveAccessoryCallback(callback));
    }

    private void onGoodsClick(LiveVideoGood accessory) {
        SpeechWebViewActivity.start(this, accessory.getUrl(), adDetail, "", accessory.getAdName(), true, accessory.getAdId() + "", adDetail.windowHeightProportion);

        Map<String, Object> map = new HashMap<>();
        map.put("accessory_ad_id", accessory.getAdId());
        // "bottom" separates clicks in this strip from "list" clicks on the mall list screen.
        map.put("page_source", "bottom");
        ReportRepository.reportWithData("live_goods_click", map);
    }

    public final void showAccessory(LiveVideoAccessory liveVideoAccessory) {
        // The old items are copied before goodsList is refilled, because the diff needs both lists
        // and the adapter reads goodsList itself.
        List<LiveVideoGood> oldGoods = new ArrayList<>(goodsList);
        goodsList.clear();
        goodsList.addAll(liveVideoAccessory.getAccessoryList());
        // calculateDiff runs on the calling thread; dispatchUpdatesTo turns the result into
        // insert, remove, move and change notifications that the item animator plays.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldGoods.size();
            }

            @Override
            public int getNewListSize() {
                return goodsList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items match by ad id and are compared for content with equals. For example, old
                // [A, B] and new [B, C] give a removal of A and an insertion of C, with B kept and
                // checked by equals.
                return oldGoods.get(oldItemPosition).getAdId() == goodsList.get(newItemPosition).getAdId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldGoods.get(oldItemPosition).equals(goodsList.get(newItemPosition));
            }
        }).dispatchUpdatesTo(goodsAdapter);
        LinearLayoutManager layoutManager = ((LinearLayoutManager) goodsListView.getLayoutManager());
        // Every refresh jumps the strip back to the first item with no offset; the cast throws if
        // the strip's layout manager is not a LinearLayoutManager.
        layoutManager.scrollToPositionWithOffset(DEFAULT_POSITION, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The report uses only adDetail and likeCount, so it still works after super.onDestroy().
        String logId = adDetail.logId;
        int num = likeCount;
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> map = MapBuilder.mapOf("logId", logId);
        map.put("num", num);
        // Sends likeCount as num with the log id; the call is only enqueued, and the screen does
        // not wait for its result.
        MapBuilder.enqueue(repository.adService.liveUpClick(repository.buildParams(map)));
    }
}
