/*
 * Click handler that toggles which of two fixed phone models the activity shows. It flips the
 * showHuawei flag, then sets the model icon and name to match.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.PhoneSuipianActivity;
import com.xy.ldzjjs.R;

public final class TogglePhoneModelListener implements View.OnClickListener {
    public final PhoneSuipianActivity activity;

    public TogglePhoneModelListener(PhoneSuipianActivity phoneSuipianActivity) {
        this.activity = phoneSuipianActivity;
    }

    @Override
    public final void onClick(View view) {
        PhoneSuipianActivity phoneSuipianActivity = this.activity;
        // The flag is flipped and stored first so the branch below draws the new state. False
        // becomes true and shows the first icon and name pair. True becomes false and falls
        // through to the other pair.
        boolean showHuawei = !phoneSuipianActivity.showHuawei;
        phoneSuipianActivity.showHuawei = showHuawei;
        if (showHuawei) {
            phoneSuipianActivity.binding.phoneModelIcon.setBackgroundResource(R.mipmap.id_phone_huawei);
            phoneSuipianActivity.binding.phoneModelName.setText("华为P40");
            return;
        }
        phoneSuipianActivity.binding.phoneModelIcon.setBackgroundResource(R.mipmap.ic_phone_apple);
        phoneSuipianActivity.binding.phoneModelName.setText("IPhone14");
    }
}
