package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xq.qyad.bean.home.MLogin;
import com.xy.ldzjjs.R;

import app.ads.ui.LoadingActivityBase;
import app.data.AppState;
import app.mine.handlers.KefuCopyListener;
import app.mine.handlers.KefuFinishListener;
import app.support.window.statusbar.StatusBarUtils;

/** Customer service: the WeChat service account to write to, and the user's invite code to copy for it. */
public class KefuActivity extends LoadingActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        StatusBarUtils.setStatusBar(this);
        findViewById(R.id.back).setOnClickListener(new KefuFinishListener(this));
        // The service account comes with the stored base config (the withdrawal page's data also
        // sets it).
        AppState.getInstance().loadBaseConfig();
        ((TextView) findViewById(R.id.kefu_wx)).setText("微信客服：" + AppState.getInstance().wxKefu);
        MLogin login = AppState.getInstance().getLoginData();
        TextView invite = findViewById(R.id.kefu_invite);
        TextView copy = findViewById(R.id.kefu_copy);
        // Without login data the invite line is hidden. The copy control keeps its listener either
        // way.
        if (login != null) {
            invite.setText("邀请码：" + login.getInvitecode());
        } else {
            invite.setVisibility(View.GONE);
        }
        copy.setOnClickListener(new KefuCopyListener(this));
    }
}
