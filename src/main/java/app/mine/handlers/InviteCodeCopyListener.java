/*
 * Click handler that copies the invite code from the MLogin given at construction to the system
 * clipboard, then confirms with a short toast.
 */
package app.mine.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.data.ToastUtils;

import com.xq.qyad.bean.home.MLogin;

public final class InviteCodeCopyListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final MLogin login;

    public InviteCodeCopyListener(MineFragment mineFragment, MLogin mLogin) {
        this.fragment = mineFragment;
        this.login = mLogin;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label. Only the invite code text goes on the clipboard, replacing
        // the previous primary clip.
        ClipData clip = ClipData.newPlainText((CharSequence) null, this.login.getInvitecode());
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort("复制成功");
    }
}
