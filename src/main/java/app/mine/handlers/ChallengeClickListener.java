/*
 * Click handler that checks the activity's phone data before starting a challenge. If a challenge
 * is allowed, it opens the activity's pre-challenge dialog with three fixed text lines and the
 * value 26. Otherwise it shows a short toast saying to come back tomorrow.
 */
package app.mine.handlers;

import android.view.View;

import app.data.ToastUtils;

import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.ui.mine.PhoneSuipianActivity;

public final class ChallengeClickListener implements View.OnClickListener {
    public final PhoneSuipianActivity activity;

    public ChallengeClickListener(PhoneSuipianActivity phoneSuipianActivity) {
        this.activity = phoneSuipianActivity;
    }

    @Override
    public final void onClick(View view) {
        PhoneSuipianActivity phoneSuipianActivity = this.activity;
        MPhoneData mPhoneData = phoneSuipianActivity.phoneData;
        // A null phoneData is treated the same as a refused challenge, so it gets the toast
        // instead of the dialog.
        if (mPhoneData != null && mPhoneData.isCan_challenge()) {
            phoneSuipianActivity.startBeforeDialogWithContent(phoneSuipianActivity, "每日闯关换手机", "必得手机碎片", "更有海量金币、提现券", 26);
            return;
        }
        ToastUtils.showShort("请明天继续闯关换手机");
    }
}
