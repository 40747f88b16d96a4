/*
 * Full-screen list of live-stream goods for one ad. onCreate reads the ad detail, reports a
 * list-show event and builds the views. It then shows goods passed in the intent, or requests them
 * with type "normal" through the ad repository. showAccessory fills the shared list. Tapping an
 * item opens its page in a web view and reports a click with page source "list". Leaving by back
 * or finish plays a slide-out-bottom transition.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.data.LiveMallAdapter;
import app.voice.ui.listener.GoodsCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.common.MapBuilder;
import app.base.BaseActivity;
import app.ui.decoration.GridSpaceDecoration;

import voice.sdk.login.LiveAccessoryCallback;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechVoiceLiveMallListActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;

    public RecyclerView mallRecyclerView;
    public LiveMallAdapter adapter;
    public TextView adNameView;
    public ImageView backButton;

    public SingleAdDetailResult adDetail;
    /**
     * The adapter is built on this list, and showAccessory refills this same object in place
     * rather than replacing it.
     */
    public List<LiveVideoGood> goodsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setTransparentStatusBar(this);

        setContentView(R.layout.xlx_voice_activity_live_mall_list);

        // adDetail is read without null checks when goods are fetched and on every item click, so
        // the extra must be present.
        adDetail = getIntent().getParcelableExtra("data");

        ReportRepository.reportSimple("live_goods_list_show");

        // Views and the adapter must exist before showAccessory runs, since it writes adNameView
        // and notifies the adapter.
        initViews();

        LiveVideoAccessory oldAccessory = getIntent().getParcelableExtra("extra_goods_data");
        // Goods passed in the intent are shown at once with no request; only when the extra is
        // absent are they fetched.
        if (oldAccessory == null) {
            String adId = adDetail.adId;
            String logId = adDetail.logId;
            GoodsCallback callback = new GoodsCallback(this);
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> map = MapBuilder.mapOf("adId", adId, "logId", logId);
            map.put("type", "normal");
            // The request is asynchronous, so the list stays empty until its response is handled.
            repository.adService.liveAccessoryList(repository.buildParams(map)).enqueue(new LiveAccessoryCallback(callback));
        } else {
            showAccessory(oldAccessory);
        }
    }

    private void onGoodsClick(LiveVideoGood accessory) {
        // Opens the goods URL in a web view with the shared ad detail, the item name, the item ad
        // id as text and the ad's window height proportion.
        SpeechWebViewActivity.start(this, accessory.getUrl(), adDetail, "", accessory.getAdName(), true, accessory.getAdId() + "", adDetail.windowHeightProportion);

        Map<String, Object> map = new HashMap<>();
        map.put("accessory_ad_id", accessory.getAdId());
        // "list" separates clicks here from the "bottom" clicks reported by the live video page.
        map.put("page_source", "list");
        ReportRepository.reportWithData("live_goods_click", map);
    }

    public final void showAccessory(LiveVideoAccessory liveVideoAccessory) {
        adNameView.setText(liveVideoAccessory.getTitle());

        // Clear then addAll replaces every item, and notifyDataSetChanged rebinds the whole list
        // without per-item diffing.
        goodsList.clear();
        // getAccessoryList must not return null, since addAll throws on a null collection.
        goodsList.addAll(liveVideoAccessory.getAccessoryList());
        adapter.notifyDataSetChanged();
    }

    public final void initViews() {
        mallRecyclerView = findViewById(R.id.xlx_voice_rv_mall_list);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        backButton = findViewById(R.id.xlx_voice_iv_back);

        // 商品列表
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Spacing arguments are 0 followed by five 10 dp values, each converted to pixels.
        mallRecyclerView.addItemDecoration(new GridSpaceDecoration(0, app.common.AdLogger.dpToPx(10.0F), app.common.AdLogger.dpToPx(10.0F), app.common.AdLogger.dpToPx(10.0F), app.common.AdLogger.dpToPx(10.0F), app.common.AdLogger.dpToPx(10.0F)));
        // Back goes through finish, so it gets the same slide transition as any other exit.
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                finish();
            }
        });
        adapter = new LiveMallAdapter(goodsList);
        mallRecyclerView.setAdapter(adapter);
        // Item taps go to onGoodsClick, which opens the item and reports the click.
        adapter.listener = accessoryBean -> {
            onGoodsClick(accessoryBean);
        };
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so the exit plays these slide animations instead of the
        // default transition.
        overridePendingTransition(R.anim.xlx_voice_slide_in_bottom,
                R.anim.xlx_voice_slide_out_bottom);
    }
}
