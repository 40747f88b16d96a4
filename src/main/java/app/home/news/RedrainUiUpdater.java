/*
 * Runnable that fills the red-rain tip from the fragment's redrainBean, showing the remaining
 * red-packet count and the round interval in minutes, then shows extraLayout and hides watchImage.
 */
package app.home.news;

import android.view.View;

public class RedrainUiUpdater implements Runnable {
    public final NewsFragment fragment;
    @Override public void run() {
        fragment.binding.watchImage.setVisibility(View.GONE);
        fragment.binding.ratingText.setText("今日剩"+fragment.redrainBean.getSy_num()+"个红包");
        fragment.binding.infoText.setText("每"+(fragment.redrainBean.getCdtime()/60)+"分钟一轮");
        fragment.binding.extraLayout.setVisibility(View.VISIBLE);
    }
    public RedrainUiUpdater(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
