package app.home.news;

import android.view.View;

import com.xq.qyad.ui.MainActivity;

/**
 * Switches the activity to page 28 with tag fra_0 and then hides the red-rain tip.
 */
public final class OpenTaskTabClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        NewsFragment fragment = this.fragment;
        // Assumes the host is MainActivity; any other host would fail at this cast.
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.pageId = 28;
        activity.pageTag = "fra_0";
        activity.showPage(28, false);
        fragment.binding.redrainTipLayout.setVisibility(View.GONE);
    }
    public OpenTaskTabClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
