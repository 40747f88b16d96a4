package com.meltara.speech.voicereadsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.data.AppState;
import app.task.fragment.TaskFragment;
import app.voice.page.ServedAd;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The voice red packet's first ad for a user is a read-paper ad (type 15): "go read" opens the
 * article, coming back after the reading time pays, and its close returns to the task centre with
 * the award shown and the voice row counted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPaperLandingTest {

    @After
    public void forgetTheUser() {
        AppState.instance = null;
    }

    @Test
    public void readingTheArticlePaysAndTheCloseReturnsToTheTaskCentre() throws Exception {
        MainActivity main = SignedInUser.signIn("ReadPaper", "读者", false);
        ServedAd.bindVoiceService();
        TaskFragment tasks = ServedAd.openTaskCentre(main);

        ActivityController<?> controller = ServedAd.tapVoiceRow(tasks);
        assertEquals(SpeechVoiceReadPaperLandingActivity.class, controller.get().getClass());
        SpeechVoiceReadPaperLandingActivity landing = (SpeechVoiceReadPaperLandingActivity) controller.get();
        SingleAdDetailResult ad = landing.getIntent().getParcelableExtra("data");
        landing.findViewById(R.id.xlx_voice_go_read).performClick();
        Intent article = ServedAd.nextIntent();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals(ad.adUrl, article.getDataString());

        // the user reads past the reading time, then comes back to the page
        ServedAd.waitFor(10500);
        controller.pause().stop().restart().start().resume();
        ServedAd.waitFor(1000);

        assertEquals("20", ServedAd.award(landing, R.id.xlx_voice_icon_back));
        assertTrue(landing.isFinishing());
        SignedInUser.waitFor(() -> ServedAd.voiceRow(tasks).getVtimes() == 1);
        assertEquals(1, ServedAd.voiceRow(tasks).getVtimes());
    }
}
