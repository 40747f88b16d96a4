/*
 * At the end of its animation, sets the mall page's goods name and description views to GONE,
 * undoing what ShowPanelClickListener made visible.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewsListener extends AnimatorListenerAdapter {
    public final MallVideoView page;

    public HideViewsListener(MallVideoView page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 属性动画结束，管理view的隐藏和显示
        page.goodsNameView.setVisibility(View.GONE);
        page.goodsDescView.setVisibility(View.GONE);
    }
}
