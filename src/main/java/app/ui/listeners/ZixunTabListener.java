/*
 * Keeps BDZixunActivity's TabLayout, ViewPager and tab styling in step. Selecting a tab moves the
 * pager, records tabIndex, applies the selected text style and underline, and refreshes the
 * matching fragment. Unselecting a tab restores the normal style and hides its underline.
 * Reselecting does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.xq.qyad.ui.bd.BDZixunActivity;
import com.xy.ldzjjs.R;

public class ZixunTabListener implements TabLayout.OnTabSelectedListener {
    public final BDZixunActivity activity;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab mTabSelectedListener) {
        this.activity.binding.viewPager.setCurrentItem(mTabSelectedListener.getPosition());
        this.activity.tabIndex = mTabSelectedListener.getPosition();
        // The custom tab layout is inflated only on a tab's first styling and reused after that.
        if (mTabSelectedListener.getCustomView() == null) {
            mTabSelectedListener.setCustomView(R.layout.item_home_tab_item);
        }
        // The title view's id comes from com.kwad.sdk.R, so item_home_tab_item must contain a view
        // with that id or textView is null.
        TextView textView = (TextView) mTabSelectedListener.getCustomView().findViewById(com.kwad.sdk.R.id.title);
        View view = mTabSelectedListener.getCustomView().findViewById(R.id.line);
        textView.setTextAppearance(this.activity.getApplicationContext(), R.style.TabLayoutTextSize);
        view.setVisibility(0);
        // channels must have an entry for every tab position, or get throws
        // IndexOutOfBoundsException.
        textView.setText(this.activity.channels.get(mTabSelectedListener.getPosition()).title);
        BDZixunActivity fragment = this.activity;
        int mTabSelectedListener1 = fragment.tabIndex;
        // The fragment list can be shorter than the tab list, so a tab with no fragment is only
        // restyled.
        if (mTabSelectedListener1 < fragment.fragments.size()) {
            fragment.fragments.get(fragment.tabIndex).refresh();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab mTabSelectedListener) {
        // TabLayout reports the old tab as unselected before it reports the new one as selected,
        // so the later onTabSelected call leaves the pager on the new position.
        this.activity.binding.viewPager.setCurrentItem(mTabSelectedListener.getPosition());
        if (mTabSelectedListener.getCustomView() == null) {
            mTabSelectedListener.setCustomView(R.layout.item_home_tab_item);
        }
        TextView textView = (TextView) mTabSelectedListener.getCustomView().findViewById(com.kwad.sdk.R.id.title);
        View view = mTabSelectedListener.getCustomView().findViewById(R.id.line);
        textView.setTextAppearance(this.activity.getApplicationContext(), R.style.TabLayoutTextSizeNormal);
        view.setVisibility(View.INVISIBLE);
        textView.setText(this.activity.channels.get(mTabSelectedListener.getPosition()).title);
    }

    public ZixunTabListener(BDZixunActivity activity) {
        this.activity = activity;
    }
}
