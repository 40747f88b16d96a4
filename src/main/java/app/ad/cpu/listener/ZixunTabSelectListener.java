/*
 * Keeps a TabLayout, the activity's view pager and its per-channel ZixunItemFragments in step.
 * Selecting a tab moves the pager, records currentIndex, applies the selected text style with a
 * visible underline, and reloads that channel's feed on every selection after its first.
 * Unselecting a tab restores the normal style and hides the line. Tab positions are used directly
 * as indexes into activity.channels and activity.fragments.
 */
package app.ad.cpu.listener;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.xq.qyad.ui.zixun.ZixunActivity;
import com.xy.ldzjjs.R;

public class ZixunTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ZixunActivity activity;

    public ZixunTabSelectListener(ZixunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.binding.viewPager.setCurrentItem(tab.getPosition());
        activity.currentIndex = tab.getPosition();
        // Custom views are created on first use, so both handlers style the same layout whether or
        // not one was set earlier.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_home_tab_item);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.title);
        View line = tab.getCustomView().findViewById(R.id.line);
        textView.setTextAppearance(activity.getApplicationContext(),
                R.style.TabLayoutTextSize);
        line.setVisibility(View.VISIBLE);
        textView.setText(activity.channels.get(tab.getPosition()).name);

        // The bound check skips tabs without a matching fragment. The first selection only clears
        // the flag. Later selections make the existing CpuAdView request data again and restart
        // the simulated bar, which relies on loadCpuAd having already set cpuAdView.
        if (activity.currentIndex < activity.fragments.size()) {
            ZixunItemFragment fragment = activity.fragments.get(activity.currentIndex);
            if (fragment.firstLoad){
                fragment.firstLoad = false;
            } else {
                fragment.cpuAdView.requestData();
                fragment.startProgress();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        activity.binding.viewPager.setCurrentItem(tab.getPosition());
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_home_tab_item);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.title);
        View line = tab.getCustomView().findViewById(R.id.line);
        textView.setTextAppearance(activity.getApplicationContext(),
                R.style.TabLayoutTextSizeNormal);
        line.setVisibility(View.INVISIBLE);
        textView.setText(activity.channels.get(tab.getPosition()).name);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
