/*
 * Hosts two switchable fragments in one container, a video channel list and a BDVideoFragment, and
 * handles reward ads and a floating reward ball. resetTabs and switchTab run one fragment
 * transaction that shows the chosen fragment, adds it on first use, and hides and pauses the
 * other. EventBus events, registered in onCreate and unregistered in onDestroy, drive the tab
 * reset, the reward overlay and the floating NewsPointView. A reward overlay click starts a reward
 * video and shows a loading dialog. The ad callbacks onAdClosed and onAdFailed then dismiss the
 * dialog, and onAdClosed also shows the reward on the point view or posts a TextBean.
 */
package com.xq.qyad.ui.bd;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;
import app.binding.DividerBinding;
import app.bean.CodeBean;
import app.bean.FlaggedTypeBean;
import app.bean.IntPairBean;
import app.bean.MarkerBean;
import app.bean.SpacerBean;
import app.bean.TextBean;
import app.bean.TypeBean;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.BaseAdActivity;
import app.ui.listeners.BDVideoFragment;
import app.ui.listeners.NewsItemFragment;
import app.ui.listeners.VideoBackClickListener;
import app.ui.listeners.VideoCloseClickListener;
import app.ui.listeners.VideoTaskBallCallback;
import app.ui.listeners.VideoTextSizeClickListener;
import app.task.fragment.RewardSuccessView;
import app.calendar.LoadingDialog;
import app.data.AppState;
import app.data.Logger2;

import com.anythink.core.api.ATAdInfo;
import com.baidu.mobads.sdk.api.AppActivity;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.task.NewsPointView;
import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseAdActivity, which provides showRewardVideo, showInterstitialAd and
 * interstitialEnabled and calls back into onAdClosed, onAdFailed and logAdInfo.
 */
public class VideoActivity extends BaseAdActivity {

    private static final String TAG = "VideoFragment";

    public static final int NONE_ID;

    static {
        NONE_ID = 0;
    }

    /**
     * Created on first use in switchTab, with channel 1057 and isVideo set in its arguments.
     */
    public NewsItemFragment videoFragment;
    public BDVideoFragment newsFragment;

    public DividerBinding binding;
    /**
     * Chooses the fragment that switchTab shows: true shows videoFragment, false shows
     * newsFragment.
     */
    public boolean showVideo = true;
    /**
     * Holds the noCoin flag from the last showRewardOverlay call. onAdClosed uses it to choose
     * between showing the reward on pointView and posting a TextBean.
     */
    public boolean doubleReward = true;
    /**
     * The last ball reported by the point view's listener, kept so showPoint can rebuild the view
     * without a network request.
     */
    public MTaskBall pendingBall;
    /**
     * Null whenever no floating point view is attached; dismissPoint resets it to null.
     */
    public NewsPointView pointView;
    /**
     * Shown while a reward video loads; onAdClosed or onAdFailed dismisses it and sets it to null.
     */
    public LoadingDialog dialog;
    /**
     * Set by logAdInfo and read by onAdClosed for the eCPM value, then cleared in onAdClosed's
     * finally block.
     */
    public ATAdInfo adInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        binding = DividerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtils.setStatusBar(this);
        //与bus绑定
        EventBus.getDefault().register(this);

        // Must run after binding is assigned, because resetTabs reads the binding views.
        resetTabs();

        binding.titleText.setOnClickListener(new VideoCloseClickListener(this));
        binding.descText.setOnClickListener(new VideoTextSizeClickListener(this));
        binding.container.setOnClickListener(new VideoBackClickListener(this));
    }

    /**
     * Divides by the scaled density and rounds half up. For example, 36 with a scaledDensity of
     * 2.75 gives 13.09 + 0.5, which truncates to 13. Since setTextSize takes sp, the resulting
     * text is close to the given pixel size.
     */
    public final int pxToSp(int sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        int calSp = (int) (sp / scale + 0.5f);
        return calSp;
    }

    /**
     * Marks the title text as selected (larger text, top line visible, bottom line hidden), shows
     * the video fragment, and clears newsFragment's loaded flag.
     */
    public final void resetTabs() {
        showVideo = true;

        binding.titleText.setTextSize(pxToSp(36));
        binding.topLine.setVisibility(View.VISIBLE);
        binding.descText.setTextSize(pxToSp(28));
        binding.bottomLine.setVisibility(View.INVISIBLE);

        switchTab();

        if (newsFragment != null) {
            newsFragment.loaded = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChanged(IntPairBean bean) {
        int tabId = bean.first;
        // Only a second value of 1 resets the tabs; all other values are ignored.
        if (bean.second == 1) {
            resetTabs();
        }
    }

    /**
     * Uses one transaction for the whole switch. show and hide do not change a fragment's
     * lifecycle, so onResume and onPause are called directly on the fragment being shown or
     * hidden.
     */
    public final void switchTab() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (showVideo) {
            if (videoFragment == null) {
                videoFragment = new NewsItemFragment();
                // 创建fragment的时候，传递参数
                Bundle bundle = new Bundle();
                bundle.putInt("channelId", 1057);
                bundle.putBoolean("isVideo", true);
                bundle.putString("subChannelId", AppState.getInstance().getVideoAdId());
                videoFragment.setArguments(bundle);
            }

            if (videoFragment.isAdded()) {
                transaction.show(videoFragment);
                videoFragment.onResume();

            } else {
                // The first use adds the fragment to R.id.container. Later switches only show or
                // hide it, so its views are kept.
                transaction.add(R.id.container, videoFragment);
                transaction.show(videoFragment);
            }

            if (newsFragment != null) {
                newsFragment.onPause();
                transaction.hide(newsFragment);
            }
        } else {
            if (newsFragment == null) {
                newsFragment = new BDVideoFragment();
            }
            if (newsFragment.isAdded()) {
                transaction.show(newsFragment);
                newsFragment.onResume();

            } else {
                transaction.add(R.id.container, newsFragment);
                transaction.show(newsFragment);
            }

            if (videoFragment != null) {
                videoFragment.onPause();
                transaction.hide(videoFragment);
            }

        }

        // Allows the commit even after the activity's state is saved; in that case the change may
        // be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClick(MarkerBean bean) {
        showRewardOverlay(false);
    }

    /**
     * Adds a full-screen RewardSuccessView to the content view's first child, which must be a
     * RelativeLayout. When noCoin is true, the overlay goes into the activity returned by
     * AppActivity.getActivity() and uses ad id 11; otherwise it goes into this activity and uses
     * ad id 12.
     */
    public final void showRewardOverlay(boolean noCoin) {

        doubleReward = noCoin;

        RewardSuccessView rewardView = new RewardSuccessView(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int ad_id = noCoin ? 11 : 12;
        // Width and height come from the display metrics in pixels, so the overlay covers the
        // whole screen.
        rewardView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        rewardView.listener = new RewardSuccessView.RewardSuccessListener() {
            @Override
            public void onConfirm() {
                // Looks up the same host that the overlay was added to, so removeView finds it.
                ViewGroup contentView = (ViewGroup) (noCoin ? AppActivity.getActivity().findViewById(android.R.id.content) : findViewById(android.R.id.content));
                ((RelativeLayout) contentView.getChildAt(0)).removeView(rewardView);


                // Requests the reward video with the chosen id; the dialog then stays up until
                // onAdClosed or onAdFailed dismisses it.
                VideoActivity.this.showRewardVideo(ad_id);

                // 显示加载对话框
                dialog = new LoadingDialog(VideoActivity.this, R.style.CustomDialog);
                dialog.show();
            }

            @Override
            public void onClose() {
                ViewGroup contentView = (ViewGroup) (noCoin ? AppActivity.getActivity().findViewById(android.R.id.content) : findViewById(android.R.id.content));
                ((RelativeLayout) contentView.getChildAt(0)).removeView(rewardView);
            }
        };
        ViewGroup contentView = (ViewGroup) (noCoin ? AppActivity.getActivity().findViewById(android.R.id.content) : findViewById(android.R.id.content));
        ((RelativeLayout) contentView.getChildAt(0)).addView(rewardView);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(Log.VERBOSE, TAG, "onResume");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(Log.VERBOSE, TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets interstitialEnabled back to true. If doubleReward is set, shows reward 11 on pointView
     * with the eCPM as a string, or an empty string when no adInfo was logged; otherwise posts a
     * TextBean. Any exception, for example when pointView is null, is caught and printed, and the
     * finally block still clears adInfo and the dialog.
     */
    @Override
    public void onAdClosed() {
        try {
            interstitialEnabled = true;
            if (doubleReward) {
                if (adInfo == null) {
                    pointView.showReward("", 11);
                } else {
                    pointView.showReward(String.valueOf(adInfo.getEcpm()), 11);
                }
            } else {
                EventBus.getDefault().post(new TextBean(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (adInfo != null) {
                adInfo = null;
            }
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Stores the ad info so that onAdClosed can pass its eCPM to the point view.
     */
    @Override
    public void logAdInfo(ATAdInfo adInfo) {
        super.logAdInfo(adInfo);
        Logger2.log(Log.VERBOSE, TAG, "doDoubleReward ");
        this.adInfo = adInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPoint(FlaggedTypeBean type) {
        // An enabled flag shows or restarts the point view; a disabled flag removes it.
        if (type.enabled) {
            type.getType();
            showPoint();
        } else {
            dismissPoint();
        }

    }

    /**
     * Only dismisses the loading dialog; adInfo and doubleReward keep their values.
     */
    @Override
    public void onAdFailed() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointView(CodeBean codeBean) {
        // Posts a SpacerBean, then requests an interstitial ad with id 11.
        EventBus.getDefault().post(new SpacerBean());
        showInterstitialAd(11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointScroll(TypeBean bean) {
        // Requires pointView to be non-null; a TypeBean that arrives with no point view attached
        // throws.
        pointView.startRound(false);
    }

    /**
     * Releases the view and removes it from the first child of AppActivity's content view. The
     * finally block sets pointView to null even on failure, so the next showPoint builds a new
     * view.
     */
    public final void dismissPoint() {
        Log.d(TAG, "dismissPoint2");

        if (pointView != null) {
            try {
                pointView.release();
                if (AppActivity.getActivity() != null) {
                    ViewGroup contentView = (ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content);
                    ((RelativeLayout) contentView.getChildAt(0)).removeView(pointView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pointView = null;
            }
        }
    }

    /**
     * There are three cases: an existing view is restarted, a cached pendingBall rebuilds the view
     * at once, and otherwise the ball is fetched from the server.
     */
    public final void showPoint() {
        if (pointView == null) {
            if (pendingBall != null) {
                showPointView(pendingBall);
            } else {
                ApiService server = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                // Requests the float ball with CTaskBall(2, ""); the response goes to a
                // VideoTaskBallCallback that holds this activity.
                RetrofitClient.InstanceHolder.instance.subscribeObservable(server.getFloatBall(getRequestBody(new CTaskBall(2, ""))), new VideoTaskBallCallback(VideoActivity.this));

            }
        } else {
            pointView.startRound(false);
        }

    }

    /**
     * A null ball does nothing. Otherwise, any existing view is replaced by a new one that is 65
     * by 110 dp, centred vertically against the right edge with a 20 dp margin.
     */
    public final void showPointView(MTaskBall ball) {
        if (ball == null) {
            return;
        }
        try {
            if (pointView != null) {
                dismissPoint();
            }
            Log.d(TAG, "showPoint2");
            pointView = new NewsPointView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dip2px(this, 65), AppUtils.dip2px(this, 110));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = AppUtils.dip2px(this, 20);
            pointView.setLayoutParams(params);
            // Ball load and update callbacks store the ball in pendingBall; a red packet click
            // opens the reward overlay.
            pointView.setListener(new NewsPointView.PointUpdateListener() {
                @Override
                public void onBallLoaded(MTaskBall bean) {
                    pendingBall = bean;
                }

                @Override
                public void onRedPacketClick() {
                    onGetRedPClick();
                }

                @Override
                public void onBallUpdated(MTaskBall bean) {
                    pendingBall = bean;
                }
            });
            ViewGroup contentView = (ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content);
            ((RelativeLayout) contentView.getChildAt(0)).addView(pointView);
            // The ball is bound only after the view is attached, using the same type 2 as the
            // server request.
            pointView.bindBall(2, ball);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the overlay with noCoin true, so ad id 11 is used and doubleReward makes onAdClosed
     * show the reward on the point view.
     */
    private void onGetRedPClick() {
        Log.d(TAG, "onGetRedPClick");
        try {
            showRewardOverlay(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
