/*
 * Hosts two child pages in one container, a NewsItemFragment for video channel 1057 and a
 * BdVideoFragment, and switches between them from two tab labels. videoSelected picks the page.
 * selectVideoTab and BdTabClickListener restyle the labels and set the flag, then showCurrentTab
 * creates the chosen child if needed, shows it, and pauses and hides the other in one transaction.
 * onViewCreated registers with EventBus, selects the video tab by default and attaches the tab
 * listeners. An IntPairBean event whose second value is 1 switches back to the video tab.
 */
package app.ui.video;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bean.IntPairBean;
import app.binding.FrameItemBinding;
import app.data.AppState;
import app.data.Logger2;
import app.home.news.NewsItemFragment;

import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频页面。
 */
public class VideoFragment extends Fragment {
    /**
     * Set in onCreateView and read by both tab listeners, so any use before the view exists fails.
     */
    public FrameItemBinding binding;

    /**
     * Created lazily by BdTabClickListener or showCurrentTab, whichever runs first.
     */
    public BdVideoFragment bdFragment;

    /**
     * Created lazily in showCurrentTab with its channel arguments.
     */
    public NewsItemFragment videoFragment;

    /**
     * '视频'类型标志状态。<br>
     * 若状态为true，则显示视频信息；若状态为false，则显示百度视频页面。
     */
    public boolean videoSelected = true;

    /**
     * 将视频类型页签切换至视频信息。
     */
    public final void selectVideoTab() {
        videoSelected = true;
        // A text size of 36 on the title and 28 on the subtitle marks the video tab as selected;
        // BdTabClickListener applies the reverse.
        binding.titleText.setTextSize(pxToSp(36));
        binding.separator.setVisibility(View.VISIBLE);
        binding.subtitleText.setTextSize(pxToSp(28));
        binding.underline.setVisibility(View.INVISIBLE);

        showCurrentTab();

        // Cleared after the switch; while it is false, the resume and pause handlers of
        // BdVideoFragment leave its content view alone.
        if (bdFragment != null) {
            bdFragment.active = false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video, container, false);
        // missingId always holds the id being looked up, so the exception names the first absent
        // view; e.g. if d_video_line is missing, the message gives that resource name.
        int missingId = R.id.container;
        FrameLayout containerLayout = (FrameLayout) root.findViewById(R.id.container);
        if (containerLayout != null) {
            missingId = R.id.d_video;
            TextView videoTab = (TextView) root.findViewById(R.id.d_video);
            if (videoTab != null) {
                missingId = R.id.d_video_line;
                View videoTabLine = root.findViewById(R.id.d_video_line);
                if (videoTabLine != null) {
                    missingId = R.id.s_video;
                    TextView bdVideoTab = (TextView) root.findViewById(R.id.s_video);
                    if (bdVideoTab != null) {
                        missingId = R.id.s_video_line;
                        View bdVideoTabLine = root.findViewById(R.id.s_video_line);
                        if (bdVideoTabLine != null) {
                            missingId = R.id.top_layout;
                            RelativeLayout topLayout = (RelativeLayout) root.findViewById(R.id.top_layout);
                            if (topLayout != null) {
                                RelativeLayout rootLayout = (RelativeLayout) root;
                                binding = new FrameItemBinding(rootLayout, containerLayout, videoTab, videoTabLine, bdVideoTab, bdVideoTabLine, topLayout);
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(Log.VERBOSE, "VideoFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(Log.VERBOSE, "VideoFragment", "onResume");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChanged(IntPairBean event) {
        int from = event.first;
        // Events with any other second value are ignored.
        if (event.second == 1) {
            selectVideoTab();
        }
    }

    public final int pxToSp(int pxValue) {
        // The pixel value is divided by scaledDensity and rounded half up, e.g. 36 at 3.0 gives
        // 12.5, truncated to 12; setTextSize(int) then reads it as sp.
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 按当前页签状态显示对应的子页面，并隐藏另一个。
     */
    public final void showCurrentTab() {
        FragmentTransaction transaction;
        if (videoSelected) {
            if (videoFragment == null) {
                videoFragment = new NewsItemFragment();
                Bundle args = new Bundle();
                args.putInt("channelId", 1057);
                args.putBoolean("isVideo", true);
                args.putString("subChannelId", AppState.getInstance().getVideoAdId());
                videoFragment.setArguments(args);
            }
            transaction = getChildFragmentManager().beginTransaction();
            // An already added child is shown and its onResume is called directly, while a new one
            // is added and then goes through its normal lifecycle.
            if (videoFragment.isAdded()) {
                transaction.show(videoFragment);
                videoFragment.onResume();
            } else {
                transaction.add(R.id.container, videoFragment);
                transaction.show(videoFragment);
            }
            // The other page is paused and hidden in the same transaction, so only one child stays
            // visible.
            if (bdFragment != null) {
                bdFragment.onPause();
                transaction.hide(bdFragment);
            }
        } else {
            if (bdFragment == null) {
                bdFragment = new BdVideoFragment();
            }
            transaction = getChildFragmentManager().beginTransaction();
            if (bdFragment.isAdded()) {
                transaction.show(bdFragment);
                bdFragment.onResume();
            } else {
                transaction.add(R.id.container, bdFragment);
                transaction.show(bdFragment);
            }
            if (videoFragment != null) {
                videoFragment.onPause();
                transaction.hide(videoFragment);
            }
        }

        // A commit that allows state loss does not throw when a tab switches after state is saved,
        // but this transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        // The video tab is the default, and this needs binding, which onCreateView has already
        // set.
        selectVideoTab();

        binding.titleText.setOnClickListener(new VideoTabClickListener(this));
        binding.subtitleText.setOnClickListener(new BdTabClickListener(this));
    }
}
