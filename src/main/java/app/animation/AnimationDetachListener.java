/*
 * Cancels the animation held by a handle when the view leaves the window, which also stops any
 * queued restart.
 */
package app.animation;

import android.view.View;

/**
 * 视图从窗口分离时取消动画
 */
public class AnimationDetachListener extends ViewAnimations.AttachAdapter {
    public final ViewAnimations.AnimationHandle handle;

    public AnimationDetachListener(ViewAnimations.AnimationHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        handle.cancel();
    }
}
