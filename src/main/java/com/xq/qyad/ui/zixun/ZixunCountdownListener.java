package com.xq.qyad.ui.zixun;

import app.ad.cpu.listener.ZixunCountView;

/**
 * The reading countdown's listener: when the countdown runs out, ZixunCountDownTimer reports the
 * read for the task of this ZixunActivity.
 */
public final class ZixunCountdownListener implements ZixunCountView.CountdownListener {
    /**
     * The finished countdown counts toward this activity's task. It stays referenced as long as
     * the countdown view keeps this listener.
     */
    public final ZixunActivity this$0;

    public ZixunCountdownListener(ZixunActivity activity) {
        this.this$0 = activity;
    }
}
