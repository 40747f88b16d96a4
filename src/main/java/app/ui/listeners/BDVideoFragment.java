/*
 * Hosts a video content feed (the SDK's CpuAdView) inside a fragment and ties video playback to a
 * floating task ball. initView must run first because it sets cpuContainer and newsPointView,
 * which loadCpuAd and the event handlers use, and it also registers for EventBus events. loadCpuAd
 * builds the request, adds the view to the container and asks for data. The view's status callback
 * watches the "act" value, and a "vstart" calls onVideoStart. That method either fetches the ball
 * through Retrofit, with TaskBallCallback writing taskBall back here, or starts a round on the
 * ball it already has.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.ui.BaseFragment;
import app.bean.MarkerBean;
import app.bean.ReservedBean;
import app.bean.SpacerBean;
import app.bean.TextBean;
import app.data.AppState;
import app.data.Logger2;
import app.net2.ApiService;
import app.net2.RetrofitClient;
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

public class BDVideoFragment extends BaseFragment {
    private static final String TAG = "BDActVideoFragment";

    public CpuAdView cpuAdView;
    /**
     * Gates the pause and resume forwarding below. It is never set in this class;
     * VideoTextSizeClickListener sets it to true before switching tabs.
     */
    public boolean loaded = false;
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    public RelativeLayout cpuContainer;

    public NewsPointView newsPointView;
    /**
     * Null until the point view reports a ball or TaskBallCallback stores one. onVideoStart uses
     * null to decide whether it must fetch the ball first.
     */
    public MTaskBall taskBall;


    @Override
    public int getLayoutRes() {
        Logger2.log(Log.VERBOSE, TAG, "getLayoutRes");
        return R.layout.fragment_bd_video;
    }

    @Override
    public void onFragmentPause() {
        Logger2.log(Log.VERBOSE, TAG, "onFragmentPause");
        super.onFragmentPause();
        // While loaded is false, pausing the fragment leaves the ad view running.
        if (loaded) {
            if (null != cpuAdView) {
                cpuAdView.onPause();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        Logger2.log(Log.VERBOSE, TAG, "onFragmentResume");
        // With loaded false, resume does nothing at all, so the first load comes only from
        // onFragmentFirstVisible. With loaded true and no view yet, the view is built here instead
        // of resumed.
        if (loaded) {
            if (null != cpuAdView) {
                cpuAdView.onResume();
            } else {
                loadCpuAd();
            }
        }
    }

    @Override
    public void initView(View view) {
        cpuContainer = view.findViewById(R.id.cpu_video_container);
        newsPointView = (NewsPointView) view.findViewById(R.id.point);
        // Registration lives here and unregistration in onDestroy, so the @Subscribe methods below
        // only fire between those two calls.
        EventBus.getDefault().register(this);
        // The listener keeps taskBall in step with the point view and sends red packet taps to
        // onGetRedPClick.
        newsPointView.setListener(new NewsPointView.PointUpdateListener() {
            @Override
            public void onBallLoaded(MTaskBall ball) {
                taskBall = ball;
            }

            @Override
            public void onRedPacketClick() {
                onGetRedPClick();
            }

            @Override
            public void onBallUpdated(MTaskBall ball) {
                taskBall = ball;
            }
        });
    }

    @Override
    public void onFragmentFirstVisible() {
        loadCpuAd();
    }

    /**
     * Each call builds a new CpuAdView, replaces the cpuAdView reference and adds the new view to
     * cpuContainer.
     */
    public final void loadCpuAd() {
        String outerId=AppUtils.getBaiduOutId();
        // The outer id is saved once and reused afterwards. When none is stored, a random UUID
        // such as 123e4567-e89b-12d3-a456-426614174000 loses its dashes (32 hex characters) and
        // keeps the first 16, giving "123e4567e89b12d3".
        if(TextUtils.isEmpty(outerId)){
            outerId=UUID.randomUUID().toString().replace("-","").substring(0,16);
            AppUtils.saveBdOutId(outerId);
        }
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)//详情页字体大小
                .setLpDarkMode(false)//是否开启深色模式
                .setCustomUserId(outerId)//用户id
                .addExtra("locknews", "1")
                .setSubChannelId(AppState.getInstance().getOtherAdId())
                .build();
        // The channel number is fixed here. NewsItemFragment takes its channel from the fragment
        // arguments instead.
        cpuAdView = new CpuAdView(getContext(), "YOUR_VIDEO_APP_ID", 1094, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                // A null map is skipped. Each entry is logged only if it has the expected type,
                // and only "act" changes behaviour.
                if (map != null) {
                    Object type = map.get("type");
                    Object contentId = map.get("contentId");
                    Object act = map.get("act");
                    Object vduration = map.get("vduration");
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
                        // The check ignores case, so "VStart" also starts the ball logic. It may
                        // fire once per video the feed plays.
                        if (((String) act).equalsIgnoreCase("vstart")) {
                            onVideoStart();
                        }
                    }
                    if (vduration instanceof Integer) {
                        sb.append(",vduration =  ").append(vduration);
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
                    Log.d(TAG, "onLpCustomEventCallBack: " + sb.toString());
                }
            }

            @Override
            public void onAdImpression(String s) {
                Log.i(TAG, "onAdImpression: " + s);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick: ");
            }



            @Override
            public void onContentImpression(String s) {
                Log.i(TAG, "onContentImpression: " + s);
            }

            @Override
            public void onContentClick() {
                Log.i(TAG, "onContentClick: ");
            }

            @Override
            public void onExitLp() {
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }

            @Override
            public void loadDataError(String errmsg) {
                Log.i(TAG, "loadDataError: " + errmsg);
            }
        });

        // The view fills the container and is centred in it. It is attached before requestData is
        // called.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cpuContainer.addView(cpuAdView, videoParams);
        cpuAdView.requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Posts a MarkerBean for whatever subscriber handles red packet taps; nothing in this class
     * consumes it.
     */
    protected void onGetRedPClick() {
        Log.d(TAG, "onGetRedPClick");
        EventBus.getDefault().post(new MarkerBean());
    }

    /**
     * When no ball exists yet, asks the server for ball type 3 without a loading indicator, and
     * TaskBallCallback binds the result. Otherwise it restarts the existing ball's round at once.
     */
    protected void onVideoStart() {
        if (taskBall == null) {
            Context context = RetrofitClient.appContext;
            ApiService api = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(api.getFloatBall(createRequestBody(new CTaskBall(3, ""))), new TaskBallCallback(this,false));
        } else {
            newsPointView.startRound(false);
        }
    }


    /**
     * ThreadMode.MAIN delivers these events on the UI thread, so the point view can be touched
     * directly. TextBean shows reward 11, ReservedBean closes it, and SpacerBean hides the ball.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardBack(TextBean t) {
        newsPointView.showReward("", 11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClose(ReservedBean t) {
        newsPointView.closeReward(11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardDialogClose(SpacerBean t) {
        newsPointView.setBallShown(false);

    }
}
