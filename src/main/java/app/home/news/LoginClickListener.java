/*
 * Click handler that only calls setBubbleVisible(true) on its NewsFragment.
 */
package app.home.news;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public LoginClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.setBubbleVisible(true);
    }
}
