package com.meltara.speech.voicereadsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.voice.page.ServedAd;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SimpleLormeTecListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A served read-paper ad (type 15) opens its landing; "go read" reports the read start and opens the article. */
@RunWith(RobolectricTestRunner.class)
public class ReadPaperLandingTest {

    @Test
    public void goReadStartsTheReadingAndOpensTheArticle() throws Exception {
        Intent intent = ServedAd.show(15, new SimpleLormeTecListener());
        assertNotNull(intent);
        SingleAdDetailResult ad = intent.getParcelableExtra("data");
        assertEquals(SpeechVoiceReadPaperLandingActivity.class.getName(), intent.getComponent().getClassName());

        SpeechVoiceReadPaperLandingActivity landing =
                Robolectric.buildActivity(SpeechVoiceReadPaperLandingActivity.class, intent).setup().get();
        landing.findViewById(R.id.xlx_voice_go_read).performClick();

        Intent article = ServedAd.next(landing);
        assertNotNull("the article was not opened", article);
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals(ad.adUrl, article.getDataString());
        assertEquals(true, landing.readStarted);
    }
}
