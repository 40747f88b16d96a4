/*
 * Hosts a Baidu CPU content view for a video channel inside videoContainer, loading it lazily and
 * pausing or resuming it only while the page is active. initView looks up the views, registers
 * with EventBus and keeps taskBall in step with the point view. loadAd runs when the page first
 * becomes visible, or on a resume while active with no view yet; it builds the request with a
 * saved custom user id and adds a new CpuAdView. The view's status listener fetches the task float
 * ball on a "vstart" act, or restarts its round once a ball is known. Reward events from EventBus
 * update pointView, and VideoFragment and its tab listeners toggle active.
 */
package app.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.bean.ReservedBean;
import app.bean.SentinelBean;
import app.bean.SpacerBean;
import app.bean.TextBean;
import app.data.AppState;
import app.data.Logger2;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.BaseFragment;
import app.util.AppUtils;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.task.NewsPointView;
import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 百度视频页面。
 */
public class BdVideoFragment extends BaseFragment {
    /**
     * 当前页面是否被激活。<br>
     * 被激活后恢复时将会加载或恢复视频内容，否则不做处理。<br>
     * 本参数与{@link VideoFragment}中的{@link VideoFragment#videoSelected}参数为互斥条件。
     */
    public boolean active = false;
    /**
     * Stays null until loadAd runs; onFragmentResume uses its nullness to choose between resuming
     * and loading.
     */
    public CpuAdView adView;

    /**
     * 加载内容容器视图
     */
    public RelativeLayout videoContainer;
    public NewsPointView pointView;
    /**
     * Null until a ball is fetched or reported by pointView; a "vstart" act requests one while it
     * is null and restarts the round otherwise.
     */
    public MTaskBall taskBall;
    /**
     * Read only when loadAd builds the request, so a change affects only views built later.
     */
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;

    @Override
    public int getLayoutRes() {
        Logger2.log(Log.VERBOSE, "BDVideoFragment", "getLayoutRes");
        return R.layout.fragment_bd_video;
    }

    @Override
    public void onFragmentPause() {
        Logger2.log(Log.VERBOSE, "BDVideoFragment", "onFragmentPause");
        super.onFragmentPause();
        // Inactive pages leave the content view as it is.
        if (active && adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        Logger2.log(Log.VERBOSE, "BDVideoFragment", "onFragmentResume");
        // A resume while active resumes an existing view, or builds one if none has been loaded
        // yet.
        if (active) {
            if (adView != null) {
                adView.onResume();
            } else {
                loadAd();
            }
        }
    }

    @Override
    public void initView(View rootView) {
        videoContainer = rootView.findViewById(R.id.cpu_video_container);
        pointView = rootView.findViewById(R.id.point);
        // Registered once here and removed in onDestroy; EventBus rejects a second registration of
        // the same subscriber, so initView must not run twice before onDestroy.
        EventBus.getDefault().register(this);
        // The listener keeps taskBall equal to whatever ball the view loads or updates, and
        // forwards red-packet clicks as a SentinelBean event.
        pointView.setListener(new NewsPointView.PointUpdateListener() {
            @Override
            public void onBallLoaded(MTaskBall mTaskBall) {
                taskBall = mTaskBall;
            }

            @Override
            public void onBallUpdated(MTaskBall mTaskBall) {
                taskBall = mTaskBall;
            }

            @Override
            public void onRedPacketClick() {
                Log.d("BDVideoFragment", "onGetRedPClick");
                EventBus.getDefault().post(new SentinelBean());
            }
        });
    }

    @Override
    public void onFragmentFirstVisible() {
        // The first load happens on first visibility whether or not the page is active.
        loadAd();
    }

    /**
     * Each call builds a new CpuAdView, assigns it to adView and adds it to videoContainer.
     */
    public final void loadAd() {
        // 读取已保存的用户id，没有则生成一个并保存
        String customUserID = AppUtils.getBaiduOutId();
        if (TextUtils.isEmpty(customUserID)) {
            // The 32 hex digits of a dashless UUID are cut to 16, e.g. "123e4567-e89b-12d3-…"
            // gives "123e4567e89b12d3"; saving it lets later loads reuse the same id.
            customUserID = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            AppUtils.saveBdOutId(customUserID);
        }

        // The landing page uses the current fontSize with dark mode off, and the sub-channel id is
        // read from AppState on each load.
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(false)
                .setCustomUserId(customUserID)
                .addExtra("locknews", "1")
                .setSubChannelId(AppState.getInstance().getOtherAdId())
                .build();

        adView = new CpuAdView(
                getContext(), // context
                "BAIDU_CPU_APP_ID", // CPU appsid
                1094, // 频道id
                adRequestParam, // 广告请求参数对象
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void onAdClick() {
                        Log.i("BDVideoFragment", "onAdClick: ");
                    }

                    @Override
                    public void onAdImpression(String s) {
                        Log.i("BDVideoFragment", "onAdImpression: " + s);
                    }

                    @Override
                    public void onContentClick() {
                        Log.i("BDVideoFragment", "onContentClick: ");
                    }

                    @Override
                    public void onContentImpression(String s) {
                        Log.i("BDVideoFragment", "onContentImpression: " + s);
                    }

                    @Override
                    public void onExitLp() {
                        Log.d("BDVideoFragment", "onExitLp: \u9000\u51fasdk\u8be6\u60c5\u9875");
                    }

                    @Override
                    public void loadDataError(String s) {
                        Log.i("BDVideoFragment", "loadDataError: " + s);
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        // A null map is ignored.
                        if (map == null) {
                            return;
                        }
                        Object type = map.get("type");
                        Object contentId = map.get("contentId");
                        Object act = map.get("act");
                        Object value = map.get("vduration");
                        Object vprogress = map.get("vprogress");
                        Object webContentH = map.get("webContentH");
                        Object webScroolY = map.get("webScroolY");
                        StringBuilder sb = new StringBuilder();
                        if (type instanceof String) {
                            sb.append("type = ").append(type);
                        }
                        if (contentId instanceof String) {
                            sb.append(",contentId = ").append(contentId);
                        }
                        if (act instanceof String) {
                            sb.append(",act =  ").append(act);
                            // Each "vstart" seen while taskBall is still null sends another
                            // request, until BdTaskCallback stores the result.
                            if (((String) act).equalsIgnoreCase("vstart")) {
                                if (taskBall == null) {
                                    Context context = RetrofitClient.appContext;
                                    ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                                    // Task type 3 here matches the bindBall(3, …) call in
                                    // BdTaskCallback; false suppresses the loading indicator.
                                    RetrofitClient.InstanceHolder.instance.subscribeObservable(service.getFloatBall(createRequestBody(new CTaskBall(3, ""))), new BdTaskCallback(BdVideoFragment.this, false));
                                } else {
                                    // Once a ball is known, a new video only restarts its round.
                                    pointView.startRound(false);
                                }
                            }
                        }
                        // The remaining typed values are only logged.
                        if (value instanceof Integer) {
                            sb.append(",vduration =  ").append(value);
                        }
                        if (vprogress instanceof Integer) {
                            sb.append(",vprogress = ").append(vprogress);
                        }
                        if (webContentH instanceof Integer) {
                            sb.append(", webContentH = ").append(webContentH);
                        }
                        if (webScroolY instanceof Integer) {
                            sb.append(",webScroolY = ").append(webScroolY);
                        }
                        Log.d("BDVideoFragment", "onLpCustomEventCallBack: " + sb.toString());
                    }
                });
        // The view fills the container and is centered in it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoContainer.addView(adView, params);
        // Data is requested only after the view is attached to the container.
        adView.requestData();
    }

    /**
     * Subscribers run on the main thread because they change pointView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardBack(TextBean event) {
        pointView.showReward("", 12);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClose(ReservedBean event) {
        pointView.closeReward(12);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardDialogClose(SpacerBean event) {
        pointView.setBallShown(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
