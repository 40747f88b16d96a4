/*
 * Runs when the close countdown started by AdEntranceAnimation ends, and makes the owner's
 * hintView visible. It reads the field at call time, and it does not change the countdown view.
 */
package app.voice.page;

import android.view.View;

import app.live.room.SimpleCallback;

/**
 * 广告入场动画倒计时完成监听器
 * 
 * 职责：倒计时结束后显示 hintView
 */
public final class CountDownFinishListener implements SimpleCallback {
    
    /** 所属的广告入场动画实例 */
    public final AdEntranceAnimation owner;
    
    public CountDownFinishListener(AdEntranceAnimation owner) {
        this.owner = owner;
    }
    
    @Override 
    public final void execute() {
        // 倒计时结束后显示 hintView
        owner.hintView.setVisibility(View.VISIBLE);
    }
}
