package app.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.data.AppState;
import app.voice.page.ServedAd;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The task centre's voice red packet, ad after ad of the stand-in's catalogue: each pays once its
 * task is done, its close returns to the task centre with the award shown, and the voice row
 * counts it. The first ad comes from the row; while the row waits, the home page's red packet
 * icon leads to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAdFromTaskCentreTest {

    @After
    public void forgetTheUser() {
        AppState.instance = null;
    }

    @Test
    public void eachAdPaysAndItsCloseReturnsToTheTaskCentre() throws Exception {
        ServedAd.newPhone();
        MainActivity main = SignedInUser.signIn("VoiceAds", "语音用户", false);
        ServedAd.bindVoiceService();
        TaskFragment tasks = ServedAd.openTaskCentre(main);

        // read paper: go read the article, come back after the reading time
        ActivityController<?> page = ServedAd.tapVoiceRow(tasks);
        assertEquals(SpeechVoiceReadPaperLandingActivity.class, page.get().getClass());
        SingleAdDetailResult paper = page.get().getIntent().getParcelableExtra("data");
        page.get().findViewById(R.id.xlx_voice_go_read).performClick();
        Intent article = ServedAd.nextIntent();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals(paper.adUrl, article.getDataString());
        ServedAd.waitFor(10500);
        page.pause().stop().restart().start().resume();
        ServedAd.waitFor(1000);
        assertEquals("1000", ServedAd.award(page.get(), R.id.xlx_voice_icon_back));
        SignedInUser.waitFor(() -> ServedAd.voiceRow(tasks).getVtimes() == 1);
        assertTrue(ServedAd.voiceRow(tasks).getSy_time() > 0);

        // browse: the page loads, the user slides it and browses for the browse time
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceBrowseWebViewActivity.class, page.get().getClass());
        SpeechVoiceBrowseWebViewActivity browse = (SpeechVoiceBrowseWebViewActivity) page.get();
        WebView web = browse.findViewById(R.id.xlx_voice_web_view);
        shadowOf(web).getWebViewClient().onPageStarted(web, browse.adDetail.adUrl, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, browse.adDetail.adUrl);
        long now = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        ServedAd.waitFor(16500);
        assertEquals("1000", ServedAd.award(browse, R.id.xlx_voice_iv_close));
        SignedInUser.waitFor(() -> ServedAd.voiceRow(tasks).getVtimes() == 2);

        // live room: go to the room, come back after the watching time, the success page shows
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceLiveAdActivity.class, page.get().getClass());
        page.get().findViewById(R.id.xlx_voice_tv_go_live).performClick();
        ServedAd.nextIntent();
        ServedAd.waitFor(16000);
        page.pause().stop().restart().start().resume();
        Activity success = ServedAd.nextPage().get();
        assertEquals(LiveAdSuccessDialog.class, success.getClass());
        assertEquals("1000", ServedAd.award(page.get(), R.id.xlx_voice_iv_close));
        SignedInUser.waitFor(() -> ServedAd.voiceRow(tasks).getVtimes() == 3);

        // reservation: reserving pays
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceMultipleRewardReservedActivity.class, page.get().getClass());
        page.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        ServedAd.waitFor(2000);
        assertEquals("1000", ServedAd.award(page.get(), R.id.xlx_voice_iv_close));
        assertTrue(success.isFinishing() && page.get().isFinishing());
        ServedAd.waitFor(1000);
        assertEquals(3, ServedAd.voiceRow(tasks).getVtimes());

        // read aloud: the user grants the microphone when asked, holds the button and reads the slogan
        // (the microphone hears a tone), the introduction plays, and the web landing pays
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceSloganReadActivity.class, page.get().getClass());
        View mic = page.get().findViewById(R.id.xlx_voice_voice_image);
        ServedAd.press(mic, MotionEvent.ACTION_DOWN);
        ServedAd.dialog().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        // the app asks for the microphone: the host's permission screen opens and the user allows
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions[0]);
        ServedAd.nextIntent();
        shadowOf(page.get().getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(ServedAd.voice());
        ServedAd.press(mic, MotionEvent.ACTION_DOWN);
        ServedAd.waitFor(2000);
        ServedAd.press(mic, MotionEvent.ACTION_UP);
        ActivityController<?> introduce = ServedAd.nextPage();
        assertEquals(SpeechVoiceSloganIntroduceActivity.class, introduce.get().getClass());
        SpeechWebLocationActivity landing = (SpeechWebLocationActivity) ServedAd.nextPage().get();
        assertEquals("1000", ServedAd.landingPays(landing));
        assertTrue(page.get().isFinishing() && introduce.get().isFinishing() && landing.isFinishing());

        // picture introduce: the voice introduction (the stand-in's has no audio: it ends after 5 s),
        // then the web landing pays
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoicePictureFullActivity.class, page.get().getClass());
        landing = (SpeechWebLocationActivity) ServedAd.nextPage().get();
        assertEquals("1000", ServedAd.landingPays(landing));
        assertTrue(page.get().isFinishing() && landing.isFinishing());
        ServedAd.waitFor(1000);
        assertEquals(3, ServedAd.voiceRow(tasks).getVtimes());
    }
}
