package app.voice.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.data.AppState;
import app.live.room.DownloadOverPage;
import app.live.room.DownloadV2OverPage;
import app.live.room.LiveVideoV3Page;
import app.task.fragment.TaskFragment;
import app.voice.dialog.AlertDialog2;
import app.voice.dialog.InteractVideoQuestionDialog;
import app.voice.dialog.LightExcludeQuestionDialog;
import app.voice.dialog.LiveVideoRewardDialog;
import app.voice.ui.listener.ActivityWebChromeClientTest;
import app.webbridge.SpeechJsBridge;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractLandingAppActivity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractLandingClockActivity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractLandingH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * The voice ads whose reward waits on a video or an audio playing: the stand-in serves their media,
 * the host decodes it (ServedAd.videoDecoder), and each ad plays to its reward and its landing. Each
 * user is handed the catalogue in order (two users share the ads); the ads between those looked at
 * here are passed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServedAd.AudioTrackInHostTime.class, instrumentedPackages = ServedAd.AUDIO_CLOCK)
public class VoiceVideoAdsTest {

    /** Wall-clock and host-clock times at which the ad on show was handed out. */
    static long handedAt;
    static long hostAt;
    /** How many dialogs had shown when the ad was handed out. */
    static int dialogsAt;

    MainActivity main;
    TaskFragment tasks;

    @After
    public void forgetTheUser() {
        AppState.instance = null;
        ServedAd.putAway();
    }

    /** A new phone's user, signed in, in the task centre; the host runs the voice service and has the video decoder. */
    void signIn(String name, String nickname) throws Exception {
        ServedAd.newPhone();
        main = SignedInUser.signIn(name, nickname, false);
        ServedAd.bindVoiceService();
        ServedAd.videoDecoder();
        tasks = SignedInUser.openTaskCentre(main);
    }

    @Test
    public void videoAdsPlayToTheirLandings() throws Exception {
        signIn("VideoAds", "视频用户");

        // goods: the video plays to its end (the music notes rise meanwhile, so the clock moves in
        // steps), then the landing its pageType (1) names opens; the goods pages pay nothing, the
        // landing's close leaves the ad
        ServedAd.passOver(15);
        ActivityController<? extends Activity> page = ServedAd.tapVoiceRow(main);
        assertEquals(SpeechVoiceTiktokMallIntroduceActivity.class, page.get().getClass());
        play(16000);
        ActivityController<? extends Activity> landing = ServedAd.nextPage();
        assertEquals(SpeechVoiceTiktokMallLandingActivity.class, landing.get().getClass());
        landing.get().findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(page.get().isFinishing() && landing.get().isFinishing());

        // interactive videos: the plain one from the voice row (answered right; the other user answers
        // it wrong), entry style 1 (its selling point page first), and later the clock ad
        ServedAd.passOver(4);
        assertEquals("1000", interact(() -> ServedAd.tapVoiceRow(main), "互动视频", SpeechVoiceInteractLandingAppActivity.class));
        ServedAd.counted(tasks, 1);
        assertEquals("1000", interact(() -> {
            ActivityController<? extends Activity> entry = ServedAd.tapHomeIcon(main);
            assertEquals(SpeechVoiceInteractEnterStyle1Activity.class, entry.get().getClass());
            return ServedAd.nextPage();
        }, null, SpeechVoiceInteractLandingAppActivity.class));
        ServedAd.counted(tasks, 2);
        // the one with the H5 end page (the user leaves its question): its page's 关闭 (a call of its
        // script on the bridge) takes the award
        ServedAd.passOver(3);
        assertEquals("1000", interact(() -> ServedAd.tapHomeIcon(main), null, SpeechVoiceInteractLandingH5Activity.class));
        ServedAd.counted(tasks, 3);

        // read paper: 去阅读 first shows the guide, whose video plays; its 我知道了 starts the reading
        page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceReadPaperLandingActivity.class, page.get().getClass());
        page.get().findViewById(R.id.xlx_voice_go_read).performClick();
        ActivityController<? extends Activity> guide = ServedAd.nextPage();
        assertEquals(SpeechVoiceReadPaperGuideActivity.class, guide.get().getClass());
        play(3000);
        IVideoPlayer video = ((SpeechVoiceReadPaperGuideActivity) guide.get()).videoPlayer;
        assertTrue(video.isPlaying() && video.getCurrentPosition() >= 2000);
        guide.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        // the host hands the guide's result to the landing, which opens the article
        shadowOf(page.get()).receiveResult(guide.getIntent(), Activity.RESULT_OK, null);
        assertEquals(Intent.ACTION_VIEW, ServedAd.nextIntent().getAction());
        ServedAd.waitFor(10500);
        page.pause().stop().restart().start().resume();
        ServedAd.waitFor(1000);
        assertEquals("1000", ServedAd.award(page.get(), R.id.xlx_voice_icon_back));
        ServedAd.counted(tasks, 4);

        ServedAd.passOver(3);
        assertEquals("1000", interact(() -> ServedAd.tapHomeIcon(main), null, SpeechVoiceInteractLandingClockActivity.class));
        ServedAd.counted(tasks, 5);
    }

    @Test
    public void liveRoomsAndTheSoundIntroductionPlay() throws Exception {
        signIn("LiveAds", "直播用户");

        // the live room v2 (card style 1) and the H5 live room
        ServedAd.passOver(18);
        assertEquals("1000", watchLive(() -> ServedAd.tapVoiceRow(main), SpeechVoiceLiveVideoV2Activity.class, DownloadOverPage.class, 1));
        assertEquals("1000", watchLive(() -> ServedAd.tapHomeIcon(main), SpeechVoiceLiveVideoH5Activity.class, null, 2));
        // the plain interactive video, answered wrong
        assertEquals("1000", interact(() -> ServedAd.tapHomeIcon(main), "不知道", SpeechVoiceInteractLandingAppActivity.class));
        ServedAd.counted(tasks, 3);

        // duplicates exclude: the sound introduction plays and asks whether the app was installed
        // before; after 安装过 the introduction plays on and ends in the question's landing
        ServedAd.passOver(10);
        ActivityController<? extends Activity> page = ServedAd.tapHomeIcon(main);
        assertEquals(SpeechVoiceSoundFullActivity.class, page.get().getClass());
        // the phone's sound is off: the page asks to turn it up, the user agrees and the audio starts;
        // the question shows at once and the user answers it; the audio (10 s, played in the host's
        // time: ServedAd.AudioTrackInHostTime) plays to its end
        ServedAd.waitFor(500);
        ServedAd.dialog(AlertDialog2.class).findViewById(R.id.xlx_voice_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        withText(ServedAd.dialog(LightExcludeQuestionDialog.class), "安装过").performClick();
        play(10000);
        ActivityController<? extends Activity> landing = ServedAd.nextPage();
        assertEquals(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class, landing.get().getClass());
        landing.get().findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(page.get().isFinishing() && landing.get().isFinishing());

        // the live room's card styles 2 and 3
        assertEquals("1000", watchLive(() -> ServedAd.tapHomeIcon(main), SpeechVoiceLiveVideoV2Activity.class, DownloadV2OverPage.class, 4));
        assertEquals("1000", watchLive(() -> ServedAd.tapHomeIcon(main), SpeechVoiceLiveVideoV2Activity.class, LiveVideoV3Page.class, 5));
    }

    /**
     * An interactive video page, opened by tap: the video plays, its question comes at 5 s (the user
     * taps the answer, or leaves it when there is none) and the video plays on from there, the reward
     * at the video's success time and, at its end, the landing, whose close takes the award.
     */
    static String interact(Callable<ActivityController<? extends Activity>> tap, String answer, Class<? extends Activity> landingType)
            throws Exception {
        ActivityController<? extends Activity> page = hand(tap);
        assertEquals(VideoInteractActivity.class, page.get().getClass());
        // the page's ticker may tick before its video is loaded (a slow network): here it ticks at once
        ((VideoInteractActivity) page.get()).playTimer.task.run();
        watch(showing(InteractVideoQuestionDialog.class), 20000);
        // the countdown shows what is left of the video, paused by the question; the user reads it a while
        assertEquals("10s", ((TextView) page.get().findViewById(R.id.xlx_voice_tv_count_down)).getText().toString());
        watch(() -> false, 7000);
        View question = ServedAd.dialog(InteractVideoQuestionDialog.class);
        (answer == null ? question.findViewById(R.id.xlx_voice_iv_back) : withText(question, answer)).performClick();
        IVideoPlayer player = ((VideoInteractActivity) page.get()).player;
        watch(player::isPlaying, 20000);
        assertTrue(player.getCurrentPosition() >= 5000);
        watch(() -> shadowOf(page.get()).peekNextStartedActivity() != null, 40000);
        ActivityController<? extends Activity> landing = ServedAd.nextPage();
        assertEquals(landingType, landing.get().getClass());
        if (landing.get() instanceof SpeechVoiceInteractLandingH5Activity) {
            // the microphone is for the landing page's site alone
            WebView web = ((SpeechVoiceInteractLandingH5Activity) landing.get()).webView;
            assertEquals("granted", ActivityWebChromeClientTest.micFor(shadowOf(web).getWebChromeClient(), shadowOf(web).getLastLoadedUrl()));
            assertEquals("denied", ActivityWebChromeClientTest.micFor(shadowOf(web).getWebChromeClient(), "https://elsewhere.example"));
        }
        String coins = landing.get() instanceof SpeechVoiceInteractLandingH5Activity
                ? ServedAd.award(((SpeechJsBridge) shadowOf(((SpeechVoiceInteractLandingH5Activity) landing.get()).webView).getJavascriptInterface("android"))::onAdClose)
                : ServedAd.award(landing.get(), R.id.xlx_voice_tv_count_down_close);
        assertTrue(page.get().isFinishing() && landing.get().isFinishing());
        return coins;
    }

    /**
     * A live room of the type (with the card, in a live room v2), opened by tap: its stream plays past
     * the watching time, the room shows 已获得奖励 and the reward popup with what the ad pays, the
     * voice row counts the ad, and the room's close takes the award.
     */
    String watchLive(Callable<ActivityController<? extends Activity>> tap, Class<? extends Activity> type, Class<? extends View> card,
                     int count) throws Exception {
        ActivityController<? extends Activity> page = hand(tap);
        assertEquals(type, page.get().getClass());
        // the card's recommend panel opens at its time (10 s) of the video, before the reward
        BooleanSupplier recommend = () -> {
            View panel = page.get().findViewById(R.id.xlx_voice_layout_recommend);
            return panel != null && panel.isShown();
        };
        watch(recommend, 8000);
        assertFalse(recommend.getAsBoolean());
        // the H5 room's close shows once its watching time is passed, not before
        assertTrue(type != SpeechVoiceLiveVideoH5Activity.class || !page.get().findViewById(R.id.xlx_voice_iv_close).isShown());
        watch(showing(LiveVideoRewardDialog.class), 40000);
        if (card != null) {
            assertEquals(card, ((ViewGroup) page.get().findViewById(R.id.xlx_voice_recycler_view)).getChildAt(0).getClass());
        }
        assertEquals(card == DownloadOverPage.class, recommend.getAsBoolean());
        assertEquals("已获得奖励", ((TextView) page.get().findViewById(R.id.xlx_voice_tv_count_down)).getText().toString());
        TextView reward = ServedAd.dialog(LiveVideoRewardDialog.class).findViewById(R.id.xlx_voice_tv_reward);
        ServedAd.counted(tasks, count);
        String coins = ServedAd.award(page.get(), R.id.xlx_voice_iv_close);
        assertTrue(reward.getText().toString().startsWith(coins + "金币"));
        assertTrue(page.get().isFinishing());
        return coins;
    }

    /** The next ad handed out by tap, its page; the clocks are read as it is handed out. */
    static ActivityController<? extends Activity> hand(Callable<ActivityController<? extends Activity>> tap) throws Exception {
        handedAt = System.currentTimeMillis();
        hostAt = SystemClock.uptimeMillis();
        dialogsAt = ShadowDialog.getShownDialogs().size();
        return tap.call();
    }

    /**
     * Lets the page play until shown holds, at most until ms of wall-clock time have passed since its
     * ad was handed out. The stand-in counts real seconds while the player follows the host's clock,
     * so the host's clock is kept from running ahead of the wall clock.
     */
    static void watch(BooleanSupplier shown, long ms) throws InterruptedException {
        while (!shown.getAsBoolean() && System.currentTimeMillis() - handedAt < ms) {
            Thread.sleep(50);
            long lag = (System.currentTimeMillis() - handedAt) - (SystemClock.uptimeMillis() - hostAt);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, Math.min(lag, 100))));
        }
    }

    /** The view under root whose text is text (not only holds it). */
    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().get();
    }

    /** A dialog of the type, shown since the ad was handed out, shows. */
    static BooleanSupplier showing(Class<? extends Dialog> type) {
        return () -> ShadowDialog.getShownDialogs().stream().skip(dialogsAt).anyMatch(d -> type.isInstance(d) && d.isShowing());
    }

    /** Lets the video play for ms of the host's clock, in steps. */
    static void play(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
