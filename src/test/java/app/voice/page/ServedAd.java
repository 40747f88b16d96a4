package app.voice.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.ad.request.AdLoader;
import app.home.news.NewsFragment;
import app.net.ApiCallback;
import app.net.ApiException;
import app.network2.AdRepository;
import app.task.fragment.TaskFragment;
import app.webbridge.SpeechJsBridge;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xy.ldzjjs.R;

import voice.sdk.login.VoiceLoginManager;

import java.net.URL;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper of the voice red packet jobs: a signed-in user opens the task centre and taps its
 * voice row (or the home page's red packet icon), the SDK shows the stand-in's next ad for that
 * user, and the ad's pages are created as the app starts them.
 */
public final class ServedAd {

    /** The type of an APK that the app hands the host's installer. */
    public static final String APK = "application/vnd.android.package-archive";

    /**
     * The package whose clock the player's audio position follows: ExoPlayer counts the part of the
     * audio that it wrote last by System.nanoTime, after it stops the track, as played. A test that
     * plays audio in the host's time (AudioTrackInHostTime) has Robolectric instrument it, so that its
     * clock, as the track's, is the host's; by the wall clock the audio's end came only as many wall
     * seconds after its last write as the track was behind, often after the test had stopped waiting.
     */
    public static final String AUDIO_CLOCK = "com.google.android.exoplayer2.audio";

    /** The pages that nextPage created and the host has not destroyed yet. */
    private static final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    private ServedAd() {
    }

    /**
     * A phone of its own: the apps of earlier tests in this JVM stay subscribed to the shared event
     * bus (their screens are never destroyed) and would answer this app's events, so the bus starts
     * afresh, as it does in a new process.
     */
    public static void newPhone() {
        // Clearing the default instance makes the next EventBus.getDefault() build a new bus. This
        // must run before the app under test registers its subscribers, or they would be dropped
        // too.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        pages.clear();
    }

    /**
     * The phone is put away at a test's end, passed or not: the pages that nextPage created are
     * destroyed, with the players they hold, as when the phone's process ends, so that none of them
     * is left alive on the SDK's page stack, refusing the next test's ads, or starts a page there.
     */
    public static void putAway() {
        for (ActivityController<? extends Activity> page : pages) {
            // A page that destroyFinished or the page itself has already destroyed is skipped, so
            // no page is closed twice.
            if (!page.get().isDestroyed()) {
                page.close();
            }
        }
        pages.clear();
    }

    /**
     * The host's part: a page that has finished is destroyed once the page that it started is up, as
     * the phone's system does, and its window goes with the animations that its views loop. Robolectric
     * keeps a finished page, and its looper's idle runs frame after frame, moving the clock on with each,
     * for as long as an animation runs: the looping animations of a few finished pages, once their runs
     * overlap, never let it return.
     */
    private static void destroyFinished() {
        // While a started intent has not yet been built into its page, that page is not up.
        // Finishing pages therefore stay until then.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            return;
        }
        // Removing through the iterator keeps the walk over pages valid.
        for (Iterator<ActivityController<? extends Activity>> it = pages.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> page = it.next();
            if (page.get().isFinishing()) {
                page.close();
                it.remove();
            }
        }
    }

    /** The host's part: binding the SDK's remote service hands out that service's binder. */
    public static void bindVoiceService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, VoiceReadRemoteService.class);
        // The binder comes from a service built and created here. Binding then returns in-process
        // what the remote service would hand out.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(VoiceReadRemoteService.class).create().get().onBind(new Intent().setComponent(service)));
    }

    /** The host's part: binding FileDownloader's download service hands out that service's binder. */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
    }

    /** The task centre's voice red packet row (scene 13). */
    public static MTaskItem voiceRow(TaskFragment tasks) {
        // Only the daily list is searched for scene 13.
        List<MTaskItem> daily = tasks.taskListData.getTask_list().getDaily();
        for (MTaskItem item : daily) {
            if (item.getScene() == 13) {
                return item;
            }
        }
        throw new AssertionError("no voice red packet row");
    }

    /** The voice row counts count ads, once the task centre has heard of the last. */
    public static void counted(TaskFragment tasks, int count) throws InterruptedException {
        SignedInUser.waitFor(() -> voiceRow(tasks).getVtimes() == count);
        // Repeats the waited-for check, so a wrong count fails showing both numbers.
        assertEquals(count, voiceRow(tasks).getVtimes());
    }

    /** Taps the voice row's button; the ad's page, past its entrance page. */
    public static ActivityController<? extends Activity> tapVoiceRow(MainActivity main) throws Exception {
        SignedInUser.tapTaskRow(main, 13);
        return nextPage();
    }

    /** Taps the home page's red packet icon: the app goes to the task centre, which shows the next voice ad. */
    public static ActivityController<? extends Activity> tapHomeIcon(MainActivity main) throws Exception {
        // The news tab is selected and the looper idled so its fragment and binding exist before
        // the icon is tapped.
        main.tabItems.get(MainActivity.TAB_NEWS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((NewsFragment) main.page(MainActivity.TAB_NEWS)).binding.infoIcon.performClick();
        // the host hands the main screen (a single task) its new intent
        SignedInUser.started.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return nextPage();
    }

    /** The ads the user passes over: the stand-in hands them to the user's voice-ad login, one after another. */
    public static void passOver(int ads) throws Exception {
        // A one-element array lets the anonymous callback hand the token back.
        String[] token = new String[1];
        new VoiceLoginManager().login(RuntimeEnvironment.getApplication(), AdLoader.InstanceHolder.INSTANCE.getAdSlot(), new ApiCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                token[0] = result.getToken();
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        SignedInUser.waitFor(() -> token[0] != null);
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        for (int i = 0; i < ads; i++) {
            // Each request takes this user's next ad. The body is closed unread, which releases
            // the connection.
            repository.adService.advertDistribute("Bearer " + token[0], repository.buildParams(null)).execute().body().close();
        }
    }

    /**
     * The host's part on a web page: the user taps the link that shows text on the page the stand-in
     * served; the engine runs its onclick's bridge call, or requests its href.
     */
    public static void tapLink(WebView web, String text) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole stream a single token.
            html = in.useDelimiter("\\A").next();
        }
        // text goes into the pattern as it stands, so regex characters in it act as regex. Group 2
        // is the bridge method named in onclick; group 3 is the href.
        Matcher link = Pattern.compile("<a (onclick=\"android\\.(\\w+)\\(\\)\"|href=\"([^\"]+)\")>" + text + "</a>").matcher(html);
        assertTrue(text + " is not on " + url, link.find());
        if (link.group(2) != null) {
            Object bridge = shadowOf(web).getJavascriptInterface("android");
            bridge.getClass().getMethod(link.group(2)).invoke(bridge);
        } else {
            // The href is resolved against the page's URL, so relative links work, then handed
            // over as the engine's request.
            shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new URL(new URL(url), link.group(3)).toString());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the wall clock run for ms (the stand-in counts real seconds). */
    public static void waitFor(long ms) throws InterruptedException {
        // Both the looper clock and the wall clock move in 100 ms steps. A ms of 150 therefore
        // runs 200 ms, and a ms of 0 runs nothing.
        for (long t = 0; t < ms; t += 100) {
            destroyFinished();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The next intent that the app starts, within ~8 s. */
    public static Intent nextIntent() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        // Up to 80 steps of 100 ms looper time, with a 50 ms wall sleep only while nothing has
        // started. Returns null if no intent came.
        for (int i = 0; i < 80 && next == null; i++) {
            destroyFinished();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        return next;
    }

    /** The next page that the app starts, created; an entrance page flips the ad in and opens the next. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> nextPage() throws Exception {
        Intent next = nextIntent();
        assertNotNull("no page was started", next);
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        // Recorded before destroyFinished, so the finishing page that started this one goes now
        // that this one is up.
        pages.add(page);
        destroyFinished();
        // An entrance page starts the next page itself, so the page returned is the first one past
        // it.
        return page.get() instanceof SpeechVoiceEnterSloganActivity ? nextPage() : page;
    }

    /** The user's voice at the microphone: a 440 Hz tone, 16 bit PCM at 16 kHz. */
    public static ShadowAudioRecord.AudioRecordSource voice() {
        return new ShadowAudioRecord.AudioRecordSource() {
            int sample;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // At 16 kHz, 16 bit mono, one ms is 32 bytes, so a read takes as long as the
                    // audio it returns. For example, 3200 bytes take 100 ms.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Samples are written low byte first. The i + 1 bound leaves an odd final byte
                // unfilled. sample carries across reads, so the tone stays continuous.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2, sample++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
                    audioData[i] = (byte) s;
                    audioData[i + 1] = (byte) (s >> 8);
                }
                // Reports only the even count of bytes that were filled.
                return sizeInBytes & ~1;
            }
        };
    }

    /** A finger on the view: down or up at its middle. */
    public static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog of the type shown last. */
    public static View dialog(Class<? extends Dialog> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // If no shown dialog is of the type, i runs below 0 and get throws.
        int i = shown.size() - 1;
        while (!type.isInstance(shown.get(i))) {
            i--;
        }
        return shown.get(i).getWindow().getDecorView();
    }

    /**
     * The host's part on the web landing: its engine runs the page's script (BackendServer's LANDING) on
     * the app's JS bridge: it reads the ad and sets its config while the page loads, (re)starts its browse
     * timer when the app calls resetTime(), reports the landing and verifies the reward when the time is
     * up, and its button closes the ad; the award screen's coins. The landing downloads the ad's app meanwhile.
     */
    public static String landingPays(SpeechWebLocationActivity landing) throws Exception {
        WebView web = landing.webView;
        // Only the landing or an over page carries the bridge script this replays.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches(".*/h5/(landing|over/\\w+)"));
        SpeechJsBridge bridge = (SpeechJsBridge) shadowOf(web).getJavascriptInterface("android");
        // The calls follow a page's load order: started, the script's reads and config, then
        // finished. The config must be set before onPageFinished for resetTime() to be evaluated.
        shadowOf(web).getWebViewClient().onPageStarted(web, landing.pageUrl, null);
        JsonObject ad = JsonParser.parseString(bridge.getDetailsData()).getAsJsonObject();
        bridge.webConfig("{\"resetTime\":true}");
        shadowOf(web).getWebViewClient().onPageFinished(web, landing.pageUrl);
        assertEquals("resetTime()", shadowOf(web).getLastEvaluatedJavascript());
        // browseTime is in seconds, plus a 500 ms margin. For example, 15 gives 15 500 ms.
        waitFor(ad.getAsJsonObject("advertBrowse").get("browseTime").getAsInt() * 1000L + 500);
        bridge.onAdSuccess();
        bridge.onRewardVerify(ad.get("openLogId").getAsString(), ad.get("icpmOne").getAsFloat());
        // a landing that downloads by itself has downloaded the ad's app, and asks the host to install it; the user leaves the installer
        if (landing.getIntent().getBooleanExtra("extra_auto_download", false)) {
            // Taking the installer intent here leaves the award screen as the next page started.
            assertEquals(APK, nextIntent().getType());
        }
        waitFor(1000);
        return award(bridge::onAdClose);
    }

    /** The ad's close tapped: the app's award screen opens; its coins, after its button is tapped. */
    public static String award(Activity page, int closeId) throws Exception {
        return award(page.findViewById(closeId)::performClick);
    }

    /** The ad closed by close (a web page's own button): the app's award screen's coins. */
    public static String award(Runnable close) throws Exception {
        close.run();
        ActivityController<? extends Activity> award = nextPage();
        assertEquals(RewardAdFullActivity.class, award.get().getClass());
        // The coins are read from the award screen's intent after its button is tapped.
        award.get().findViewById(R.id.rf_ok).performClick();
        return award.get().getIntent().getStringExtra("coin");
    }

    /**
     * The host's part: the phone's audio track, a buffer that plays in step with the host's clock (the
     * main looper's, which a test moves): a write takes what the buffer has room for, and the frames
     * play as the clock moves while the track plays. Robolectric's takes all that is written and counts
     * it played at once, so that an audio ends in the wall time that the player's thread takes, whatever
     * the page does meanwhile. A test that plays audio names it in its {@code @Config(shadows = ...)},
     * with AUDIO_CLOCK instrumented.
     */
    @Implements(AudioTrack.class)
    public static class AudioTrackInHostTime extends ShadowAudioTrack {

        @RealObject
        AudioTrack track;
        /** The frames played by the host's time playedAt. */
        long played;
        long playedAt;

        @Implementation
        @Override
        protected void play() {
            super.play();
            // Played frames count from here while the track plays.
            playedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.uptimeMillis();
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                // Elapsed ms times the sample rate over 1000. For example, 250 ms at 44 100 Hz
                // gives 11 025 frames.
                played += (now - playedAt) * track.getSampleRate() / 1000;
            }
            // playedAt moves on while paused too, so a pause's time is never counted as played
            // later.
            playedAt = now;
            // no more than has been written (a flush forgets what was written)
            played = Math.min(played, super.getPlaybackHeadPosition());
            return (int) played;
        }

        @Implementation
        @Override
        protected int native_write_native_bytes(ByteBuffer audio, int position, int size, int format, boolean blocking) {
            // Written minus played is what still waits in the buffer. room is the free frames in
            // bytes. For example, 4096 frames less 1000 queued at 4 bytes each gives 12 384.
            long queued = super.getPlaybackHeadPosition() - getPlaybackHeadPosition();
            int room = (int) (track.getBufferSizeInFrames() - queued) * track.getFormat().getFrameSizeInBytes();
            // A full buffer takes 0 bytes, and the player writes the rest later, as with a real
            // track.
            return super.native_write_native_bytes(audio, position, Math.min(size, room), format, blocking);
        }
    }

    /**
     * The host's part: the phone's video decoder. Robolectric has none; its codec list is given an
     * H.263 (video/3gpp) decoder, the format of the stand-in's videos, that hands each frame on as
     * it is. ExoPlayer keeps the decoders it found for the process, so what an earlier test found is
     * forgotten.
     */
    public static void videoDecoder() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_H263);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.h263.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // The decoder copies each input buffer to its output unchanged.
        ShadowMediaCodec.addDecoder("host.h263.decoder", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        // Clearing the cache after adding the codec makes ExoPlayer query the codec list again and
        // find it.
        MediaCodecUtil.clearDecoderInfoCache();
    }
}
