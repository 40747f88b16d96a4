package com.xq.qyad.ui.sign;

import static com.xq.qyad.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.data.AppState;

import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily sign-in, from the task centre's row: the sign page's video sign-in signs day one on the backend and the award screen shows its coins. */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    @After
    public void forgetTheUser() {
        AppState.instance = null;
    }

    @Test
    public void videoSignInSignsTheFirstDay() throws InterruptedException {
        MainActivity main = SignedInUser.signIn("DailySignInTest", "签到用户", false);
        // the task centre's sign-in row opens the sign page
        SignedInUser.tapTaskRow(main, 6);
        SignAdActivity activity = Robolectric.buildActivity(SignAdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView footer = activity.findViewById(R.id.footer_text);
        waitFor(() -> activity.signData != null);
        assertEquals("还需连续签到365天，直接到账", footer.getText().toString());

        // "video sign-in", then the overlay's confirm (success_bg; success_close closes it) plays the video
        activity.findViewById(R.id.subtitle_text).performClick();
        activity.findViewById(R.id.success_bg).performClick();
        SignedInUser.watchRewardVideo(activity, () -> footer.getText().toString().contains("364"));

        assertEquals("还需连续签到364天，直接到账", footer.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.item1.dayStatusDo.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.item2.dayStatus.getVisibility());
        Intent award = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardAdFullActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(6, award.getIntExtra("scene", -1));
        // the award screen shows day one's coins
        Activity shown = Robolectric.buildActivity(RewardAdFullActivity.class, award).setup().get();
        assertEquals("+100金币", ((TextView) shown.findViewById(R.id.rf_reward)).getText().toString());
    }
}
