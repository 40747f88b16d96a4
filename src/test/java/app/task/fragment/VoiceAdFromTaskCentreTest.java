package app.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.data.AppState;
import app.voice.dialog.ExperienceGuideDialog;
import app.voice.dialog.ExperienceRewardDialog;
import app.voice.page.ServedAd;
import app.voice.ui.listener.ExperienceBaseActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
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
        ServedAd.bindDownloadService();
        TaskFragment tasks = SignedInUser.openTaskCentre(main);

        // read paper: go read the article, come back after the reading time
        ActivityController<?> page = ServedAd.tapVoiceRow(main);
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
        ServedAd.counted(tasks, 1);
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
        ServedAd.counted(tasks, 2);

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
        ServedAd.counted(tasks, 3);

        // reservation: reserving pays
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceMultipleRewardReservedActivity.class, page.get().getClass());
        page.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        ServedAd.waitFor(2000);
        assertEquals("1000", ServedAd.award(page.get(), R.id.xlx_voice_iv_close));
        assertTrue(success.isFinishing() && page.get().isFinishing());
        ServedAd.counted(tasks, 4);

        // read aloud: the user grants the microphone when asked, holds the button and reads the slogan
        // (the microphone hears a tone), the introduction plays, and the web landing pays
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceSloganReadActivity.class, page.get().getClass());
        View mic = page.get().findViewById(R.id.xlx_voice_voice_image);
        ServedAd.press(mic, MotionEvent.ACTION_DOWN);
        ServedAd.dialog(Dialog.class).findViewById(R.id.xlx_voice_tv_confirm).performClick();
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
        ServedAd.counted(tasks, 5);

        // picture introduce: the voice introduction (the stand-in's has no audio: it ends after 5 s),
        // then the web landing pays
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoicePictureFullActivity.class, page.get().getClass());
        landing = (SpeechWebLocationActivity) ServedAd.nextPage().get();
        assertEquals("1000", ServedAd.landingPays(landing));
        assertTrue(page.get().isFinishing() && landing.isFinishing());
        ServedAd.counted(tasks, 6);

        // ad 7, download and experience: the intro plays, then the experience page offers the task
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceSloganIntroduceActivity.class, page.get().getClass());
        ActivityController<?> experience = ServedAd.nextPage();
        assertEquals(SpeechVoiceMultipleRewardLandingActivity.class, experience.get().getClass());
        // once the reading reward has shown, the task dialog's 开始体验 plays its guide, then the app downloads
        ServedAd.waitFor(2500);
        ServedAd.dialog(ExperienceGuideDialog.class).findViewById(R.id.xlx_voice_tv_confirm).performClick();
        ServedAd.waitFor(3500);
        // the host's installer: the user installs the app and the system tells of the new package
        assertEquals(ServedAd.APK, ServedAd.nextIntent().getType());
        String app = ((ExperienceBaseActivity) experience.get()).adDetail.packageName;
        experience.pause().stop();
        SignedInUser.installApp(app);
        experience.restart().start().resume();
        // 开始体验 opens the app; the user stays the experience time, comes back and takes the reward
        experience.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertEquals(app, ServedAd.nextIntent().getPackage());
        experience.pause().stop();
        ServedAd.waitFor(30500);
        experience.restart().start().resume();
        ServedAd.waitFor(3500);
        TextView claim = ServedAd.dialog(ExperienceRewardDialog.class).findViewById(R.id.xlx_voice_tv_confirm);
        assertEquals("领取奖励", claim.getText().toString());
        // the experience pays the ad's second tier (iCPM 400), as its page shows
        assertEquals("2000", ServedAd.award(claim::performClick));
        assertTrue(experience.get().isFinishing());
        ServedAd.counted(tasks, 7);
    }
}
