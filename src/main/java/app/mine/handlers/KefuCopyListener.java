/*
 * Click handler that reads the current login from the AppState singleton, copies its invite code
 * to the clipboard and shows a short toast.
 */
package app.mine.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.data.AppState;
import app.data.ToastUtils;

import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.ui.mine.KefuActivity;

public final class KefuCopyListener implements View.OnClickListener {
    public final KefuActivity activity;

    public KefuCopyListener(KefuActivity kefuActivity) {
        this.activity = kefuActivity;
    }

    @Override
    public final void onClick(View view) {
        MLogin login = AppState.getInstance().getLoginData();
        // With no login data held, the click does nothing at all: no copy and no toast.
        if (login != null) {
            ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText((CharSequence) null, login.getInvitecode());
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("复制成功");
        }
    }
}
