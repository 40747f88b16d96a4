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

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppState;
import app.voice.dialog.ExperienceGuideDialog;
import app.voice.dialog.ExperienceRewardDialog;
import app.voice.dialog.ExitTipDialog;
import app.voice.dialog.GiveUpRewardDialog;
import app.voice.page.ServedAd;
import app.voice.ui.listener.ExperienceBaseActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoStyle3Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The task centre's voice red packet, ad after ad of the stand-in's catalogue: each pays once its
 * task is done, its close returns to the task centre with the award shown, and the voice row
 * counts it. The first ad comes from the row; while the row waits, the home page's red packet
 * icon leads to the next; the ads that the walk does not take are passed over.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAdFromTaskCentreTest {

    @After
    public void forgetTheUser() {
        AppState.instance = null;
    }

    @Test
    public void eachAdPaysAndItsCloseReturnsToTheTaskCentre() throws Exception {
        // This comes before sign-in, so the backend sees the sign-in from this phone.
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
        // back too early: the fail guide tells why; its 我知道了 sends the user to read again
        ServedAd.waitFor(1000);
        // Stopping and restarting the page stands for leaving for the browser and coming back. The
        // reading check runs on the return.
        page.pause().stop().restart().start().resume();
        ActivityController<?> guide = ServedAd.nextPage();
        assertEquals("阅读未完成", ((TextView) guide.get().findViewById(R.id.xlx_voice_dialog_title)).getText().toString());
        assertEquals("阅读10秒以上才有奖励", ((TextView) guide.get().findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        guide.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        // The guide's result is delivered by hand. RESULT_OK makes the page open the article
        // again.
        shadowOf(page.get()).receiveResult(guide.getIntent(), Activity.RESULT_OK, null);
        assertEquals(paper.adUrl, ServedAd.nextIntent().getDataString());
        page.pause().stop();
        // 10.5 s passes the 10 s minimum with room to spare.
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
        // The WebView loads nothing here, so the page's start and finish are reported to its
        // client by hand.
        shadowOf(web).getWebViewClient().onPageStarted(web, browse.adDetail.adUrl, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, browse.adDetail.adUrl);
        long now = SystemClock.uptimeMillis();
        // A press, a 200 px upward move and a release, each 50 ms apart, make the slide the page
        // waits for.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        // This waits past the browse time before the page is closed.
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
        // Closing this page also finishes the live room's success page left open from the previous
        // ad.
        assertTrue(success.isFinishing() && page.get().isFinishing());
        ServedAd.counted(tasks, 4);

        // read aloud: the user grants the microphone when asked, holds the button and reads the slogan
        // (the microphone hears a tone), the introduction plays, and the web landing pays
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceSloganReadActivity.class, page.get().getClass());
        View mic = page.get().findViewById(R.id.xlx_voice_voice_image);
        // The first press, with no permission yet, brings up the microphone explanation.
        // Confirming it requests the permission.
        ServedAd.press(mic, MotionEvent.ACTION_DOWN);
        ServedAd.dialog(Dialog.class).findViewById(R.id.xlx_voice_tv_confirm).performClick();
        // the app asks for the microphone: the host's permission screen opens and the user allows
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions[0]);
        // This consumes the permission screen's intent.
        ServedAd.nextIntent();
        shadowOf(page.get().getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The audio source is set before the second press, so the recording hears the tone.
        ShadowAudioRecord.setSource(ServedAd.voice());
        ServedAd.press(mic, MotionEvent.ACTION_DOWN);
        // The button is held for 2 s while the slogan is read.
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
        // The app is installed while the page is stopped, as it would be in the installer. The
        // resume then finds the package.
        experience.pause().stop();
        SignedInUser.installApp(app);
        experience.restart().start().resume();
        // the back key offers to quit; the card's 关闭 closes the offer, and the user stays
        experience.get().onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof GiveUpRewardDialog && quit.isShowing());
        // The close icon dismisses only the offer. The experience page stays open.
        quit.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(!quit.isShowing() && !experience.get().isFinishing());
        // 开始体验 opens the app; the user stays the experience time, comes back and takes the reward
        experience.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertEquals(app, ServedAd.nextIntent().getPackage());
        experience.pause().stop();
        // 30.5 s runs past the experience time before the user comes back.
        ServedAd.waitFor(30500);
        experience.restart().start().resume();
        ServedAd.waitFor(3500);
        TextView claim = ServedAd.dialog(ExperienceRewardDialog.class).findViewById(R.id.xlx_voice_tv_confirm);
        assertEquals("领取奖励", claim.getText().toString());
        // the experience pays the ad's second tier (iCPM 400), as its page shows
        assertEquals("2000", ServedAd.award(claim::performClick));
        assertTrue(experience.get().isFinishing());
        ServedAd.counted(tasks, 7);

        // open slogan: the read-first entrance leads to the packet to open; the user leaves it, giving up
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceOpenActivity.class, page.get().getClass());
        page.get().findViewById(R.id.xlx_voice_tv_close_tip).performClick();
        ServedAd.dialog(ExitTipDialog.class).findViewById(R.id.xlx_voice_tv_cancel).performClick();

        // clock landing, clock popup and fuzzy popup (past the slogan introduce): after the introduction,
        // the end page claims no reward yet; its button opens the ad's landing, which pays
        ServedAd.passOver(1);
        ServedAd.tapHomeIcon(main);
        page = ServedAd.nextPage();
        assertEquals(SpeechVoiceClockLandingActivity.class, page.get().getClass());
        // The end page's progress list is empty because no reward has been claimed yet.
        assertEquals(0, ((RecyclerView) page.get().findViewById(R.id.xlx_voice_rv_progress)).getAdapter().getItemCount());
        page.get().findViewById(R.id.xlx_voice_tv_download).performClick();
        landing = (SpeechWebLocationActivity) ServedAd.nextPage().get();
        // the landing's links show the app's info and its permissions
        ServedAd.tapLink(landing.webView, "应用信息");
        assertEquals(SpeechVoiceAppInfoStyle3Activity.class, ServedAd.nextPage().get().getClass());
        ServedAd.tapLink(landing.webView, "权限");
        assertEquals(SpeechVoiceAppPermissionActivity.class, ServedAd.nextPage().get().getClass());
        assertEquals("1000", ServedAd.landingPays(landing));
        ServedAd.counted(tasks, 8);
        assertEquals("1000", endPagePays(main, SpeechVoiceClockPopupWindowLandingActivity.class, R.id.xlx_voice_tv_download));
        ServedAd.counted(tasks, 9);
        assertEquals("1000", endPagePays(main, SpeechVoicePopupFuzzyLandingActivity.class, R.id.xlx_voice_tv_detail));
        ServedAd.counted(tasks, 10);

        // web lottery (past five ads): the user taps the page's draw, which pays and counts; the quit shows the award
        ServedAd.passOver(5);
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceIntroduceWebViewActivity.class, page.get().getClass());
        TextView count = page.get().findViewById(R.id.xlx_voice_tv_count);
        // The count updates only when the draw's reply arrives, hence the waitFor below.
        assertEquals("0/1", count.getText().toString());
        ServedAd.tapLink(page.get().findViewById(R.id.xlx_voice_web_view), "点击抽奖");
        SignedInUser.waitFor(() -> "1/1".equals(count.getText().toString()));
        ServedAd.counted(tasks, 11);
        assertEquals("1000", ServedAd.award(page.get(), R.id.xlx_voice_iv_close));

        // white popup (past eleven ads)
        ServedAd.passOver(11);
        assertEquals("1000", endPagePays(main, SpeechVoicePopupWhiteLandingActivity.class, R.id.xlx_voice_tv_detail));
        ServedAd.counted(tasks, 12);
    }

    /**
     * The next ad's end page of type end, after its slogan introduce: its button opens the ad's landing,
     * whose script pays; the award screen's coins.
     */
    private static String endPagePays(MainActivity main, Class<?> end, int button) throws Exception {
        // The tap opens the slogan introduce. The end page is the page opened after it.
        ServedAd.tapHomeIcon(main);
        Activity page = ServedAd.nextPage().get();
        assertEquals(end, page.getClass());
        ServedAd.waitFor(1000);
        page.findViewById(button).performClick();
        return ServedAd.landingPays((SpeechWebLocationActivity) ServedAd.nextPage().get());
    }
}
