/*
 * Withdrawal button handler with three outcomes. With no WeChat account bound, it opens login.
 * When txVideoDayFlag is set and needsSync is not, it shows a full-screen dialog whose confirm
 * button starts the video. Otherwise it submits the withdrawal at once.
 */
package app.tixian;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import app.task.fragment.RewardSuccessView;
import app.util.AppUtils;

public final class WeixinClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        if (TextUtils.isEmpty(owner.txData.getWeixin())) {
            // Binding WeChat is its sign-in: the login screen runs the WeChat authorization.
            AppUtils.startLoginActivity(owner.getContext());
        } else if (owner.txVideoDayFlag && !owner.needsSync) {
            RewardSuccessView dialog = new RewardSuccessView(owner.getContext());
            DisplayMetrics dm = owner.getResources().getDisplayMetrics();
            // The dialog is sized to the display's full pixel width and height.
            dialog.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels));
            dialog.listener = new RewardDialogListener(owner, dialog);
            dialog.successTitle.setText("视频提现");
            dialog.successContent.setText("看完视频");
            dialog.successDes.setText("即可提现成功");
            // RewardDialogListener removes the dialog from this same container on either button.
            owner.binding.container.addView(dialog);
        } else {
            owner.submitWithdraw();
        }
    }

    public WeixinClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
