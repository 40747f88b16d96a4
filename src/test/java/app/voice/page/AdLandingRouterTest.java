package app.voice.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoHalfActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import static org.junit.Assert.assertTrue;

import app.network2.AdRepository;

import backend.BackendServer;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Which landing the voice-ad SDK opens for an ad: by advert type and mode, then by its media. */
@RunWith(RobolectricTestRunner.class)
public class AdLandingRouterTest {

    /**
     * Sets only the two fields the first choice rests on; every other field keeps the class's
     * default.
     */
    private static SingleAdDetailResult ad(String advertType, int mode) {
        SingleAdDetailResult ad = new SingleAdDetailResult();
        ad.advertType = advertType;
        ad.mode = mode;
        return ad;
    }

    @Test
    public void advertTypeAndModePickTheLanding() {
        // Mode 11 sends live types 9 and 7 to different live pages. The other types here pick
        // their page by advertType alone.
        assertEquals(SpeechVoiceLiveVideoH5Activity.class, AdLandingRouter.resolveLandingActivity(ad("9", 11)));
        assertEquals(SpeechVoiceLiveVideoV2Activity.class, AdLandingRouter.resolveLandingActivity(ad("7", 11)));
        assertEquals(SpeechVoiceTiktokMallIntroduceActivity.class, AdLandingRouter.resolveLandingActivity(ad("2", 0)));
        assertEquals(SpeechVoiceReadPaperLandingActivity.class, AdLandingRouter.resolveLandingActivity(ad("15", 0)));
        assertEquals(SpeechVoiceIntroduceWebViewActivity.class, AdLandingRouter.resolveLandingActivity(ad("4", 0)));
        assertEquals(SpeechVoiceLiveAdActivity.class, AdLandingRouter.resolveLandingActivity(ad("5", 0)));
        assertEquals(SpeechVoiceBrowseWebViewActivity.class, AdLandingRouter.resolveLandingActivity(ad("6", 0)));
        // live types outside mode 11 fall through to the media of the ad: audio, half screen
        assertEquals(SpeechVoiceSloganIntroduceActivity.class, AdLandingRouter.resolveLandingActivity(ad("9", 0)));
    }

    @Test
    public void mediaOfAnIntroduceAdPicksItsPage() {
        // For type 1 the media decides. showType 2 is video, and then the video's own showType
        // picks full (1) or half (2) screen.
        SingleAdDetailResult video = ad("1", 0);
        video.showType = 2;
        video.advertVideoIntroduce = new SingleAdDetailResult.AdvertVideoIntroduce();
        video.advertVideoIntroduce.showType = 1;
        assertEquals(SpeechVoiceVideoFullActivity.class, AdLandingRouter.resolveLandingActivity(video));
        video.advertVideoIntroduce.showType = 2;
        assertEquals(SpeechVoiceVideoHalfActivity.class, AdLandingRouter.resolveLandingActivity(video));

        SingleAdDetailResult picture = ad("1", 0);
        picture.showType = 3;
        assertEquals(SpeechVoicePictureFullActivity.class, AdLandingRouter.resolveLandingActivity(picture));

        // With no video or picture set, the ad counts as audio. sloganType 2 wins over
        // introduceFullScreen, since both are set on the second check.
        SingleAdDetailResult sound = ad("1", 0);
        sound.introduceFullScreen = true;
        assertEquals(SpeechVoiceSoundFullActivity.class, AdLandingRouter.resolveLandingActivity(sound));
        sound.sloganType = 2;
        assertEquals(SpeechVoiceSloganIntroduceActivity.class, AdLandingRouter.resolveLandingActivity(sound));
    }

    @Test
    public void readPageRunsFirstOrAfterTheLandingAsTheAdAsks() {
        // startPage needs a set-up activity to start from. The intents it starts are read back
        // from that activity's shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleAdDetailResult readFirst = ad("1", 0);
        readFirst.readFirst = 1;
        readFirst.introduceFullScreen = true;

        // Called with 0, an ad with readFirst 1 opens the read page ahead of its landing, passing
        // EXTRA_PAGE_COUNT 1. Called with 1, it opens the landing.
        AdLandingRouter.startPage(activity, readFirst, null, null, null, 0);
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeechVoiceSloganReadActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("EXTRA_PAGE_COUNT", -1));

        AdLandingRouter.startPage(activity, readFirst, null, null, null, 1);
        assertEquals(SpeechVoiceSoundFullActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without readFirst, the call with 1 comes after the landing: sloganType 4 gives the open
        // page.
        SingleAdDetailResult readAfter = ad("0", 0);
        readAfter.sloganType = 4;
        AdLandingRouter.startPage(activity, readAfter, null, null, null, 1);
        assertEquals(SpeechVoiceOpenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStandInsCatalogueReachesEachLanding() throws Exception {
        // The requests below go to BackendServer. It hands out its ad catalogue to each logged-in
        // device in turn.
        BackendServer.start();
        ShadowBuild.setModel("AdLandingRouterTest");
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        Map<String, Object> login = new HashMap<>();
        login.put("deviceId", "router");
        LoginResult user = repository.adService.login(repository.buildParams(login)).execute().body().getData();
        Set<Object> reached = new HashSet<>();
        // one user is handed the catalogue in order: each ad's landing as the SDK picks it
        for (int i = 0; i < 40; i++) {
            String body = repository.adService.advertDistribute("Bearer " + user.getToken(), repository.buildParams(null)).execute().body().string();
            String data = new JSONObject(body).getString("data");
            SingleAdDetailResult ad = new Gson().fromJson(data, SingleAdDetailResult.class);
            // Task ads are recorded by taskType alone. They skip the landing, feature and over
            // page checks.
            if ("3".equals(ad.advertType) && ad.taskType > 0) {
                reached.add("taskType " + ad.taskType);
                continue;
            }
            reached.add(AdLandingRouter.resolveLandingActivity(ad));
            reached.add(ad.readFirstSloganForce ? "readFirstSloganForce" : "");
            reached.add(ad.advertRead.getIsClickShowGuide() == 1 ? "isClickShowGuide" : "");
            reached.add("3".equals(ad.advertType) && ad.readingNoReward == 1 && ad.readingNoRewardShowModel == 2 ? "single enter" : "");
            reached.add("sdk".equals(ad.advertAppInfo.adAppInfoShowType) && !ad.advertAppInfo.permissionList.isEmpty() ? "app info" : "");
            reached.add("3".equals(ad.advertType) && ad.duplicatesExcludeQuestion.isShow() && ad.advertVoiceIntroduce.infoList.get(0).showDuplicatesExcludeQuestion ? "exclude question" : "");
            reached.add(ad.advertGoods.getVideoJumpShowTime() != null ? "video jump" : "");
            Map<String, Object> params = new HashMap<>();
            params.put("logId", ad.logId);
            // The over page is requested by the ad's logId, so each ad's own end page is what gets
            // recorded.
            String over = new JSONObject(repository.adService.overPage(repository.buildParams(params)).execute().body().string()).getString("data");
            OverPageResult overPage = new Gson().fromJson(over, OverPageResult.class);
            reached.add(overPage.getPageShowModel() == 2 ? "white popup" : "");
            reached.add("pageType " + overPage.getPageType());
            reached.add("livePageShowModel " + overPage.getLivePageShowModel());
        }
        // Every landing class and every marker must appear at least once. The message names the
        // first one missing.
        for (Object landing : new Object[]{SpeechVoiceLiveVideoH5Activity.class, SpeechVoiceLiveVideoV2Activity.class,
                SpeechVoiceTiktokMallIntroduceActivity.class, SpeechVoiceReadPaperLandingActivity.class,
                SpeechVoiceIntroduceWebViewActivity.class, SpeechVoiceLiveAdActivity.class, SpeechVoiceBrowseWebViewActivity.class,
                SpeechVoiceSloganIntroduceActivity.class, SpeechVoiceVideoFullActivity.class, SpeechVoiceVideoHalfActivity.class,
                SpeechVoicePictureFullActivity.class, SpeechVoiceSoundFullActivity.class, "taskType 1", "taskType 2",
                "readFirstSloganForce", "isClickShowGuide", "single enter", "app info", "exclude question", "video jump", "white popup",
                "pageType 4", "pageType 5", "livePageShowModel 2", "livePageShowModel 3"}) {
            assertTrue(landing + " is not reached", reached.contains(landing));
        }
    }
}
