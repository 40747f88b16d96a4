// Part of the stand-in for the app's servers (see BackendServer): the voice-ad API under /v1/
// (app.remote.api.AdApi and BehaviorApi). It keeps a small catalogue of voice ads, one for each
// landing that AdLandingRouter and AdLoader route to, hands them out by log id, and answers each
// check from what was reported for that log (time passed since a start, interactions, rewards).
// It has no speech recognition: an uploaded recording that holds sound counts as the ad's slogan read aloud.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.num;
import static backend.BackendServer.str;

/** The voice-ad API: login, the catalogue handed out by log id, and the checks of each log. */
final class VoiceAds {

    /** Seconds an experience, a live room, a reading and a video must last before they count. */
    static final int EXPERIENCE_SECONDS = 30;
    static final int LIVE_SECONDS = 15;
    static final int READ_SECONDS = 10;
    static final int VIDEO_SECONDS = 15;
    static final int BROWSE_SECONDS = 15;
    /** Seconds that a right answer to an interactive video's question brings its reward forward. */
    static final int QUESTION_JUMP_SECONDS = 2;
    /** Seconds of a voice introduction's audio. */
    static final int VOICE_SECONDS = 10;
    static final int SAYS_A_DAY = 10;
    /** Code that tells the experience page to close its ad. */
    static final int CODE_CLOSED = 8013;

    /** The catalogue, in the order each user is handed it: advertType, mode, showType, sloganType, taskType, name; see ad(). */
    static final Object[][] CATALOGUE = {
            {"15", 0, 1, 1, 0, "阅读文章"},
            {"6", 0, 1, 1, 0, "浏览网页"},
            {"5", 0, 1, 1, 0, "直播"},
            {"3", 0, 1, 1, 2, "预约体验"},
            {"0", 0, 1, 1, 0, "朗读口令"},
            {"0", 0, 3, 1, 0, "全屏图片"},
            {"3", 0, 1, 1, 0, "下载体验"},
            {"0", 0, 1, 4, 0, "打开口令"},
            {"0", 0, 1, 2, 0, "口令介绍"},
            {"1", 1, 1, 1, 0, "时钟落地"},
            {"1", 7, 1, 1, 0, "时钟弹窗"},
            {"1", 6, 1, 1, 0, "模糊弹窗"},
            {"0", 0, 2, 1, 0, "全屏视频"},
            {"0", 0, 2, 1, 0, "半屏视频"},
            {"0", 0, 1, 1, 0, "全屏声音"},
            {"2", 0, 1, 1, 0, "抖音商城"},
            {"3", 0, 1, 1, 1, "多奖励体验"},
            {"4", 0, 1, 1, 0, "互动网页"},
            {"7", 11, 1, 1, 0, "直播视频"},
            {"9", 11, 1, 1, 0, "直播视频H5"},
            {"11", 0, 1, 1, 0, "互动视频"},
            {"11", 0, 1, 1, 1, "互动视频入口一"},
            {"11", 0, 1, 1, 2, "互动视频入口二"},
            {"11", 0, 1, 1, 3, "互动视频入口三"},
            {"11", 0, 1, 1, 4, "互动视频入口四"},
            {"11", 0, 1, 1, 0, "互动视频H5"},
            {"15", 0, 1, 1, 0, "阅读攻略"},
            {"3", 0, 1, 1, 0, "应用信息"},
            {"3", 0, 1, 1, 0, "无奖励体验"},
            {"1", 6, 1, 1, 0, "白色弹窗"},
            {"11", 0, 1, 1, 0, "互动视频时钟"},
            {"3", 0, 1, 1, 0, "排重体验"},
            {"7", 11, 1, 1, 0, "直播视频二"},
            {"7", 11, 1, 1, 0, "直播视频三"},
    };

    /** One ad handed out: its detail, and what was reported for it. */
    static final class Log {
        final String logId;
        final String tagId;
        final int index;
        final JsonObject ad;
        /** The token of the user it was handed to. */
        String user;
        final long handedAt = AppTasks.now();
        long startedAt;
        int interacts;
        boolean gaveUp;
        boolean closed;
        boolean done;
        boolean reserved;
        boolean answeredRight;
        String nickname;
        String heard;
        final Set<String> rewarded = new HashSet<>();
        final Map<String, Integer> events = new HashMap<>();

        Log(String logId, String tagId, int index, JsonObject ad) {
            this.logId = logId;
            this.tagId = tagId;
            this.index = index;
            this.ad = ad;
        }

        long elapsed() {
            return AppTasks.now() - (startedAt > 0 ? startedAt : handedAt);
        }
    }

    final BackendServer server;
    final Map<String, Log> logs = new LinkedHashMap<>();
    final Map<String, Log> byTag = new HashMap<>();
    /** Logs by their openLogId (a single-ad page's award comes under it) and the last by ad id (the live room names only its ad). */
    final Map<String, Log> byOpenLog = new HashMap<>();
    final Map<String, Log> byAd = new HashMap<>();
    /** Logged-in tokens and the user id each belongs to; voice reads counted per token. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Integer> says = new HashMap<>();
    /** Live rooms' chat by ad id, and their counts of likes and downloads. */
    final Map<String, List<JsonObject>> chats = new HashMap<>();
    final Map<String, int[]> liveCounts = new HashMap<>();
    final Map<String, Integer> events = new HashMap<>();
    /** The apps on each user's phone, as token + "/" + package: that user's ads of them are passed over. */
    final Set<String> installed = new HashSet<>();
    /** Ads handed to each token: each user walks the catalogue in order. */
    final Map<String, Integer> handed = new HashMap<>();
    private int seq;

    VoiceAds(BackendServer server) {
        this.server = server;
    }

    boolean knowsTag(String tagId) {
        return byTag.containsKey(tagId) || byOpenLog.containsKey(tagId);
    }

    JsonObject route(String path, JsonObject p) {
        Log log = logs.get(str(p, "logId", ""));
        if (log == null) {
            log = byTag.get(str(p, "tagId", ""));
        }
        if (log == null && path.startsWith("v1/live/")) {
            log = byAd.get(str(p, "adId", ""));
        }
        switch (path) {
            case "v1/user/login":
                return login(p);
            case "v1/ad/advert-distribute":
                return distribute(p);
            case "v1/ad/get-advert-type-live":
                return ok(hand(17, p).ad);
            case "v1/device/get-check-package-name":
                return ok(packages());
            case "v1/device/check-result-report":
                return checkResult(p);
            case "v1/behavior/event-report":
            case "v1/device/error":
            case "v1/ad/click-up":
            case "v1/ad/page-view-report":
            case "v1/ad/notify-download-start":
            case "v1/ad/notify-download-end":
            case "v1/ad/notify-install-start":
                return count(path, log, p);
            default:
                break;
        }
        if (log == null) {
            // a give-up by ad position names no log; it is only counted
            if ("v1/ad/task-give-up".equals(path)) {
                count(path, null, p);
                return ok(true);
            }
            return error(4004, "广告不存在");
        }
        switch (path) {
            case "v1/ad/advert-check":
                return log.gaveUp || log.closed || log.done ? error(4005, "广告已失效") : ok(new JsonObject());
            case "v1/ad/advert-detail-show":
            case "v1/ad/experience-view-report":
            case "v1/ad/retained-click-report":
            case "v1/ad/introduce-finish":
                count(path, log, p);
                return ok(true);
            case "v1/ad/exclude-question-answer":
                // answer 1: the app was installed before, so its ads are passed over
                if (num(p, "historyInstall", 0) == 1) {
                    installed.add(log.user + "/" + str(log.ad, "packageName", ""));
                }
                return count(path, log, p);
            case "v1/live/user-last-download":
                liveCounts(log)[1]++;
                log.nickname = str(p, "nickname", log.nickname);
                return ok(true);
            case "v1/ad/notify-install-success":
                installed.add(log.user + "/" + str(p, "packageName", str(log.ad, "packageName", "")));
                return count(path, log, p);
            case "v1/ad/submit-nickname":
                log.nickname = str(p, "nickname", "");
                return ok(true);
            case "v1/ad/page-config":
                return ok(pageConfig(log));
            case "v1/ad/over-page":
                return ok(overPage(log, p));
            case "v1/ad/install-again":
                return ok(installAgain(log));
            case "v1/ad/landing-success":
                log.rewarded.add("landing:" + str(p, "icpm", ""));
                return ok(new JsonObject());
            case "v1/ad/reward-report":
                return log.rewarded.add("report:" + str(p, "type", "")) ? ok(true) : error(4006, "奖励已上报");
            case "v1/ad/read-start":
                return readStart(log);
            case "v1/ad/read-success-check":
                return readCheck(log, p);
            case "v1/ad/upload-new":
                // no speech recognition: a recording that holds sound (samples not all zero) is taken as the slogan read
                log.heard = num(p, "file", 0) > 0 ? str(log.ad, "adContent", "") : "";
                return ok(object("voiceContent", log.heard));
            case "v1/ad/voice-check":
                return voiceCheck(log, p);
            case "v1/ad/experience-advert-page":
                return ok(experiencePage(log, p));
            case "v1/ad/experience-start":
            case "v1/ad/live-start":
                if (log.startedAt == 0) {
                    log.startedAt = AppTasks.now();
                }
                return ok(true);
            case "v1/ad/task-success-check":
                return p.has("file") ? screenshot(log, p) : experienceCheck(log);
            case "v1/ad/experience-close":
                log.closed = true;
                return ok(true);
            case "v1/ad/task-give-up":
                log.gaveUp = true;
                return ok(true);
            case "v1/ad/reserve":
                log.reserved = true;
                return ok(true);
            case "v1/ad/interact-success":
                return interact(log);
            case "v1/ad/advert-exposure-success":
            case "v1/ad/live-success-check":
                return liveCheck(log);
            case "v1/ad/browse-success-check":
                return browse(log.elapsed() >= BROWSE_SECONDS);
            case "v1/ad/selling-point-view":
            case "v1/ad/video-play-report":
                count(path, log, p);
                return browse(true);
            case "v1/ad/video-finish":
            case "v1/ad/video-jump":
            case "v1/ad/video-exit":
                count(path, log, p);
                return browse(num(p, "playTime", 0) >= VIDEO_SECONDS);
            case "v1/ad/video-question-result":
                log.answeredRight = "1".equals(str(p, "answerResult", ""));
                return browse(log.answeredRight);
            case "v1/live/get-data":
                return ok(liveData(log, p));
            case "v1/live/accessory-list":
                return ok(accessories(log));
            case "v1/live/send-im-msg":
                return chat(log, p);
            case "v1/live/up-click":
                liveCounts(log)[0] += (int) num(p, "num", 1);
                return ok(true);
            default:
                return null;
        }
    }

    // ---- envelope ----

    static JsonObject ok(Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("msg", "success");
        r.addProperty("ming", 1);
        if (data instanceof JsonElement) {
            r.add("data", (JsonElement) data);
        } else {
            r.addProperty("data", (Boolean) data);
        }
        return r;
    }

    static JsonObject error(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.addProperty("ming", 1);
        return r;
    }

    static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    JsonObject count(String path, Log log, JsonObject p) {
        String key = path + (log == null ? "" : ":" + log.logId);
        int n = events.merge(key, 1, Integer::sum);
        if (log != null) {
            log.events.merge(path, 1, Integer::sum);
        }
        return ok(object("count", n));
    }

    // ---- login and handing out ----

    JsonObject login(JsonObject p) {
        // a phone is its device id and its name
        String user = str(p, "userId", "") + "/" + str(p, "deviceId", "") + "/" + str(p, "phoneName", "");
        String token = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(user)) {
                token = e.getKey();
            }
        }
        boolean newUser = token == null;
        if (newUser) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
        }
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("trackId", UUID.nameUUIDFromBytes(user.getBytes()).toString());
        d.addProperty("newUser", newUser);
        d.addProperty("resourceName", "语音红包");
        d.addProperty("resourceLogo", "");
        d.addProperty("saySuccessMaxNum", SAYS_A_DAY);
        d.addProperty("surplusSaySuccessNum", SAYS_A_DAY - says.getOrDefault(token, 0));
        return ok(d);
    }

    /** The next ad of the catalogue (or the first of the debug advert type), for a logged-in token. */
    JsonObject distribute(JsonObject p) {
        if (!tokens.containsKey(str(p, "_auth", ""))) {
            return error(401, "请先登录");
        }
        int debugType = (int) num(p, "debugAdvertType", 0);
        for (int i = 0; i < CATALOGUE.length; i++) {
            if (debugType > 0 && String.valueOf(debugType).equals(CATALOGUE[i][0])) {
                return ok(hand(i, p).ad);
            }
        }
        // an installed app's ad is passed over
        for (int tries = 0; tries < CATALOGUE.length; tries++) {
            int i = handed.merge(str(p, "_auth", ""), 1, Integer::sum) - 1;
            i %= CATALOGUE.length;
            if (!installed.contains(str(p, "_auth", "") + "/" + packageOf(i))) {
                return ok(hand(i, p).ad);
            }
        }
        return error(4004, "暂无广告");
    }

    Log hand(int i, JsonObject p) {
        seq++;
        String logId = "L" + seq;
        String tagId = "T" + seq;
        Log log = new Log(logId, tagId, i, ad(i, logId, tagId, str(p, "reward", "")));
        log.user = str(p, "_auth", "");
        logs.put(logId, log);
        byTag.put(tagId, log);
        byOpenLog.put(str(log.ad, "openLogId", ""), log);
        byAd.put(str(log.ad, "adId", ""), log);
        return log;
    }

    static String packageOf(int i) {
        return "com.voiceads.sample" + i;
    }

    JsonObject packages() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < CATALOGUE.length; i++) {
            if ("3".equals(CATALOGUE[i][0])) {
                list.add(packageOf(i));
            }
        }
        JsonObject d = new JsonObject();
        d.add("packageList", list);
        return d;
    }

    /** The apps found installed: their ads are passed over from now on. */
    JsonObject checkResult(JsonObject p) {
        JsonElement infos = p.get("appInfos");
        int n = 0;
        if (infos != null && infos.isJsonArray()) {
            for (JsonElement e : infos.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    installed.add(str(p, "_auth", "") + "/" + str(e.getAsJsonObject(), "appPackageName", ""));
                    n++;
                }
            }
        }
        return ok(object("count", n));
    }

    /** The detail of catalogue entry i, as SingleAdDetailResult (or MultipleRewardAdResult) reads it. */
    JsonObject ad(int i, String logId, String tagId, String reward) {
        Object[] c = CATALOGUE[i];
        String type = (String) c[0];
        int taskType = (Integer) c[4];
        String name = (String) c[5];
        String adId = "A" + (i + 1);
        String pkg = packageOf(i);
        String base = server.baseUrl;
        boolean interact = "11".equals(type);
        JsonObject a = new JsonObject();
        a.addProperty("logId", logId);
        a.addProperty("openLogId", "O" + logId);
        a.addProperty("tagId", tagId);
        a.addProperty("adId", adId);
        a.addProperty("sloganId", "S" + adId);
        a.addProperty("sloganAudio", "");
        a.addProperty("titleId", "T" + adId);
        a.addProperty("pageId", "P" + adId);
        a.addProperty("advertType", type);
        // an interactive ad's taskType picks its entry style instead
        a.addProperty("taskType", interact ? 0 : taskType);
        a.addProperty("mode", (Integer) c[1]);
        a.addProperty("showType", (Integer) c[2]);
        a.addProperty("sloganType", (Integer) c[3]);
        a.addProperty("livePageShowModel", 1);
        a.addProperty("adName", name);
        a.addProperty("adTitle", name + "广告");
        a.addProperty("adContent", "我正在体验" + name);
        a.addProperty("adUrl", base + "/h5/ad/" + adId);
        a.addProperty("iconUrl", "");
        a.addProperty("videoPath", base + "/media/" + adId + ".mp4");
        a.addProperty("packageName", pkg);
        a.addProperty("downloadUrl", base + "/download/" + pkg + ".apk");
        a.addProperty("downloadAction", "download");
        a.addProperty("downloadMethod", "1");
        a.addProperty("downloadTipsText", "下载并打开" + name);
        a.addProperty("tenpayReferer", base);
        // iCPM in cents of eCPM: the task centre pays icpm / 100 as the eCPM
        a.addProperty("ecpm", 2);
        a.addProperty("icpmOne", 200);
        a.addProperty("icpmTwo", "3".equals(type) ? 400 : 0);
        a.addProperty("multipleReward", "3".equals(type));
        a.addProperty("canChangeAdvert", 1);
        a.addProperty("delaySecondClose", 3);
        a.addProperty("readFirst", "0".equals(type) ? 1 : 0);
        a.addProperty("readFirstSloganForce", "朗读口令".equals(name) || "打开口令".equals(name));
        // the single-enter page of an experience without a reward
        a.addProperty("readingNoReward", "无奖励体验".equals(name) ? 1 : 0);
        a.addProperty("readingNoRewardShowModel", "无奖励体验".equals(name) ? 2 : 1);
        a.addProperty("introduceFullScreen", "全屏声音".equals(name) || "排重体验".equals(name));
        a.addProperty("playFirstShowClose", 1);
        a.addProperty("playFirstShowCloseTime", 5);
        a.addProperty("sellingPointIsShow", interact && taskType > 0 ? 1 : 0);
        a.addProperty("sellingPointShowTime", 3);
        a.addProperty("windowHeightProportion", 0.6);
        a.add("packetImgList", new JsonArray());
        a.addProperty("startGuideAudio", "");
        a.addProperty("firstStepGuideAudio", "");
        a.addProperty("secondStepGuideAudio", "");
        JsonObject exclude = new JsonObject();
        exclude.addProperty("question", "您是否安装过" + name + "？");
        JsonArray answers = new JsonArray();
        answers.add(choice(1, "安装过"));
        answers.add(choice(2, "没有安装过"));
        exclude.add("answers", answers);
        exclude.addProperty("show", "3".equals(type));
        exclude.addProperty("closeShowTime", 3);
        exclude.addProperty("closeType", 1);
        exclude.addProperty("questionType", 1);
        exclude.addProperty("showDuplicatesExcludeQuestionTime", 3);
        a.add("duplicatesExcludeQuestion", exclude);
        JsonObject reward1 = new JsonObject();
        reward1.addProperty("rewardRate", 10);
        reward1.addProperty("rewardName", reward.isEmpty() ? "金币" : reward);
        a.add("rewardConfig", reward1);
        JsonObject app = new JsonObject();
        app.addProperty("hasAdvertAppInfo", "3".equals(type));
        app.addProperty("appInfoIsShow", 1);
        app.addProperty("adAppInfoShowType", "应用信息".equals(name) ? "sdk" : "page");
        // the landing's 应用信息 link shows the app info page with the ad's tags
        app.addProperty("advertAppInfoShowType", 2);
        app.addProperty("downloadButtonText", "立即下载");
        app.addProperty("privacyAgreement", base + "/h5/privacy/" + adId);
        app.addProperty("appName", name);
        app.addProperty("developer", name + "开发者");
        app.addProperty("appVersion", "1.0.0");
        JsonArray permissions = new JsonArray();
        JsonObject storage = new JsonObject();
        storage.addProperty("name", "存储");
        storage.addProperty("desc", "保存下载的文件");
        permissions.add(storage);
        app.add("permissionList", permissions);
        a.add("advertAppInfo", app);
        JsonObject goods = new JsonObject();
        goods.addProperty("buyButton", "立即购买");
        goods.addProperty("goodPic", "");
        goods.addProperty("goodsIntroduction", name + "好物");
        goods.addProperty("goodsName", name + "好物");
        goods.addProperty("pageButton", "去看看");
        goods.addProperty("subtitle", "限时优惠");
        goods.addProperty("buyUrl", base + "/h5/buy/" + adId);
        goods.add("packageNames", new JsonArray());
        goods.addProperty("unInstallTips", "未安装应用");
        goods.addProperty("videoJumpShowTime", "5");
        goods.addProperty("pageType", 1);
        a.add("advertGoods", goods);
        JsonObject read = new JsonObject();
        read.addProperty("openType", 1);
        read.addProperty("isClickShowGuide", "阅读攻略".equals(name) ? 1 : 0);
        read.addProperty("requireTitle", "阅读要求");
        read.addProperty("requireContent", "阅读" + READ_SECONDS + "秒以上");
        read.add("requireContentHighlights", new JsonArray());
        read.addProperty("requireButton", "去阅读");
        read.addProperty("ruleTitle", "规则");
        read.add("rules", strings("阅读" + READ_SECONDS + "秒以上可得奖励"));
        // the guide's strategy type 3 is a video
        read.addProperty("strategyType", "阅读攻略".equals(name) ? 3 : 0);
        read.add("strategies", "阅读攻略".equals(name) ? strings(base + "/media/" + adId + ".mp4") : strings("上下滑动阅读全文"));
        read.add("autoFinishUrlSchemes", new JsonArray());
        read.addProperty("strategyButton", "我知道了");
        read.addProperty("strategyTitle", "阅读攻略");
        read.addProperty("failStrategyTitle", "阅读未完成");
        read.addProperty("failStrategyTip", "阅读" + READ_SECONDS + "秒以上才有奖励");
        read.addProperty("retentionButton", "继续阅读");
        read.addProperty("retentionTip", "再读一会儿就有奖励");
        read.add("retentionTipHighlights", new JsonArray());
        a.add("advertRead", read);
        JsonObject voice = new JsonObject();
        voice.addProperty("voiceId", "V" + adId);
        // only an introduction that plays its audio asks its question (Media makes the audio)
        voice.addProperty("audio", "排重体验".equals(name) ? base + "/media/" + adId + ".wav" : "");
        voice.addProperty("duration", VOICE_SECONDS);
        JsonArray infoList = new JsonArray();
        JsonObject info = new JsonObject();
        info.addProperty("text", "我正在体验" + name);
        info.addProperty("timeLine", "0");
        // the sound introduction of an experience asks whether the app was installed before
        info.addProperty("showDuplicatesExcludeQuestion", "排重体验".equals(name));
        infoList.add(info);
        voice.add("infoList", infoList);
        a.add("advertVoiceIntroduce", voice);
        JsonObject live = new JsonObject();
        live.addProperty("unInstallTips", "未安装应用");
        live.add("packageNames", new JsonArray());
        a.add("advertLive", live);
        a.add("advertOpen", object("voiceUrl", ""));
        JsonObject video = new JsonObject();
        video.addProperty("showType", "全屏视频".equals(name) ? 1 : 0);
        video.addProperty("videoUrl", base + "/media/" + adId + ".mp4");
        a.add("advertVideoIntroduce", video);
        JsonObject back = new JsonObject();
        back.addProperty("exitText", "确定离开吗");
        back.addProperty("downloadText", "继续下载");
        a.add("landingBackShow", back);
        JsonObject tips = new JsonObject();
        tips.addProperty("closeWaitSecond", 5);
        tips.addProperty("closeTipsTwo", "读完口令领奖励");
        a.add("readingTips", tips);
        JsonObject play = new JsonObject();
        play.addProperty("tips", "大声读出口令");
        play.addProperty("tipsBold", "口令");
        a.add("voicePlayTips", play);
        JsonObject point = new JsonObject();
        point.addProperty("pointType", taskType);
        point.addProperty("h5Url", base + "/h5/point/" + adId);
        point.addProperty("pointIntroduce", name);
        point.addProperty("watchTip", "看完视频领奖励");
        point.addProperty("videoLoadingTip", "视频加载中");
        point.add("cards", strings(name));
        point.add("rewards", new JsonArray());
        a.add("sellingPoint", point);
        JsonObject browse = new JsonObject();
        browse.addProperty("showSlideGuide", 1);
        browse.addProperty("browseTime", BROWSE_SECONDS);
        browse.addProperty("browseTips", "浏览" + BROWSE_SECONDS + "秒领奖励");
        a.add("advertBrowse", browse);
        JsonObject interacts = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("url", base + "/h5/lottery/" + adId);
        one.add("keywords", strings("detail"));
        list.add(one);
        interacts.add("interacts", list);
        interacts.addProperty("needTimes", 1);
        a.add("advertInteract", interacts);
        // the multiple-reward ad's fields
        a.addProperty("btnText", "去体验");
        a.addProperty("tipsThree", "体验" + EXPERIENCE_SECONDS + "秒领奖励");
        a.addProperty("closeTimes", 0);
        a.addProperty("closeMaxTimes", 3);
        a.addProperty("closeTips", "现在离开将失去奖励");
        a.addProperty("useWebLanding", 0);
        return a;
    }

    static JsonObject choice(int key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("text", text);
        return o;
    }

    static JsonArray strings(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) {
            a.add(s);
        }
        return a;
    }

    // ---- pages ----

    JsonObject pageConfig(Log log) {
        JsonObject mic = new JsonObject();
        mic.addProperty("title", "需要麦克风权限");
        mic.addProperty("tip", "朗读口令需要使用麦克风");
        mic.addProperty("btn", "去开启");
        mic.addProperty("cancelBtn", "取消");
        JsonObject spot = new JsonObject();
        spot.addProperty("showNewUserGuide", log.index == 0);
        spot.addProperty("microphoneHoldTime", 5000);
        JsonObject volume = new JsonObject();
        volume.addProperty("title", "音量过低");
        volume.addProperty("tip", "请调大音量");
        volume.addProperty("btn", "调大音量");
        volume.addProperty("cancelBtn", "取消");
        volume.addProperty("clientVolumeRate", 30);
        volume.addProperty("isShow", 1);
        JsonObject exit = new JsonObject();
        exit.addProperty("title", "确定离开吗");
        exit.addProperty("message", "再坚持一下就有奖励");
        exit.addProperty("tip", "");
        exit.addProperty("button", "继续体验");
        exit.addProperty("giveTip", "放弃奖励");
        JsonObject d = new JsonObject();
        d.add("micPermission", mic);
        d.addProperty("noviceGuidance", 1);
        d.add("spotVoice", spot);
        d.addProperty("useWebLanding", 0);
        d.add("volumeAdjusting", volume);
        d.add("clickPageExitAlter", exit);
        return d;
    }

    /** The end page of a log: its app, video and rewards, as OverPageResult reads them. */
    JsonObject overPage(Log log, JsonObject p) {
        JsonObject a = log.ad;
        JsonObject d = new JsonObject();
        d.addProperty("logId", log.logId);
        d.addProperty("videoId", "V" + str(a, "adId", ""));
        // the interactive video's clock and H5-download end pages
        d.addProperty("pageType", "互动视频时钟".equals(str(a, "adName", "")) ? 4 : "互动视频H5".equals(str(a, "adName", "")) ? 5 : 1);
        d.addProperty("pageShowModel", "白色弹窗".equals(str(a, "adName", "")) ? 2 : 1);
        // the live room's card styles 2 and 3
        d.addProperty("livePageShowModel", "直播视频二".equals(str(a, "adName", "")) ? 2 : "直播视频三".equals(str(a, "adName", "")) ? 3 : 1);
        d.addProperty("pageTitle", str(a, "adTitle", ""));
        d.addProperty("adName", str(a, "adName", ""));
        d.addProperty("adIntroduce", str(a, "adContent", ""));
        // the over page's own landing, which carries the landing's script
        d.addProperty("adUrl", server.baseUrl + "/h5/over/" + str(a, "adId", ""));
        d.addProperty("appName", str(a, "adName", ""));
        d.addProperty("appIcon", "");
        d.addProperty("appTip", "下载体验领奖励");
        d.addProperty("appButton", "立即下载");
        d.addProperty("advertButton", "去看看");
        d.addProperty("advertIntroduce", str(a, "adContent", ""));
        // the landing of the over page pays after BROWSE_SECONDS
        d.addProperty("advertTip", "体验" + BROWSE_SECONDS + "秒领奖励");
        d.add("advertTags", strings("热门"));
        d.add("adTags", new JsonArray());
        d.add("advertAppInfo", a.get("advertAppInfo"));
        d.addProperty("buttonMsg", "立即下载");
        d.addProperty("cancelButton", "取消");
        d.addProperty("downloadButton", "立即下载");
        d.addProperty("downloadUrl", str(a, "downloadUrl", ""));
        d.addProperty("gestureTip", "点击下载");
        d.addProperty("h5PackageName", str(a, "packageName", ""));
        JsonObject quit = new JsonObject();
        quit.addProperty("title", "确定离开吗");
        quit.addProperty("content", "离开将失去奖励");
        quit.addProperty("confirmButton", "离开");
        quit.addProperty("cancelButton", "继续");
        d.add("quitDialogConfig", quit);
        JsonObject keep = new JsonObject();
        keep.addProperty("isShow", 1);
        keep.addProperty("title", "奖励还没领");
        keep.addProperty("content", "再看一会儿");
        keep.addProperty("exitButton", "离开");
        keep.addProperty("cancelButton", "继续");
        d.add("retentionLayer", keep);
        d.addProperty("aspectRatio", 0.5625);
        d.addProperty("videoWidth", 720);
        d.addProperty("videoHeight", 1280);
        d.addProperty("videoShowType", 1);
        d.addProperty("videoPath", str(a, "videoPath", ""));
        d.addProperty("videoPic", "");
        d.addProperty("videoTitle", str(a, "adTitle", ""));
        d.addProperty("videoIntroduce", str(a, "adContent", ""));
        d.addProperty("videoSuccessTime", VIDEO_SECONDS);
        d.addProperty("videoReplayCountdownTime", 3);
        JsonObject q = new JsonObject();
        q.addProperty("question", str(a, "adName", "") + "是什么？");
        q.addProperty("questionTips", "答对领奖励");
        JsonArray answers = new JsonArray();
        answers.add(answer(str(a, "adName", ""), true));
        answers.add(answer("不知道", false));
        q.add("answerList", answers);
        q.addProperty("hasQuestion", "11".equals(str(a, "advertType", "")) ? 1 : 0);
        q.addProperty("questionShowTime", 5);
        q.addProperty("questionSuccessJumpSecond", QUESTION_JUMP_SECONDS);
        q.addProperty("questionSuccessTips", "回答正确");
        q.addProperty("questionFailTips", "回答错误");
        d.add("videoQuestion", q);
        d.addProperty("introducePageShowTime", 5);
        d.addProperty("showClose", 1);
        d.addProperty("closeShowTime", 5);
        d.addProperty("showExitSecond", 5);
        d.addProperty("skipShowText", "跳过");
        d.add("imgList", new JsonArray());
        JsonArray rewards = new JsonArray();
        for (String r : log.rewarded) {
            // a launch's reward report pays nothing
            if (r.startsWith("report:")) {
                continue;
            }
            JsonObject line = new JsonObject();
            line.addProperty("message", "已获得奖励");
            line.addProperty("button", r);
            rewards.add(line);
        }
        d.add("rewardList", rewards);
        d.addProperty("liveStream", str(a, "videoPath", ""));
        d.addProperty("chetTip", "说点什么");
        d.addProperty("emojiList", "");
        d.add("commonWords", strings("主播好", "怎么下载"));
        d.addProperty("imPollMilliseconds", 3000);
        d.addProperty("requestTime", LIVE_SECONDS);
        // seconds of the room's video before its recommend panel opens
        d.addProperty("recommendShowTime", 10);
        d.addProperty("goodsListShowType", "1");
        d.addProperty("goodsListUrl", server.baseUrl + "/h5/goods/" + str(a, "adId", ""));
        count("v1/ad/over-page:" + str(p, "fromPage", ""), log, p);
        return d;
    }

    static JsonObject answer(String text, boolean correct) {
        JsonObject o = new JsonObject();
        o.addProperty("answer", text);
        o.addProperty("correct", correct);
        return o;
    }

    /** The last app that this log's user downloaded and has not installed; nothing when there is none. */
    JsonObject installAgain(Log log) {
        Log last = null;
        for (Log l : logs.values()) {
            if (l.user.equals(log.user) && l.events.containsKey("v1/ad/notify-download-end")
                    && !installed.contains(l.user + "/" + str(l.ad, "packageName", ""))) {
                last = l;
            }
        }
        JsonObject d = new JsonObject();
        if (last != null) {
            d.addProperty("adId", str(last.ad, "adId", ""));
            d.addProperty("logId", last.logId);
            d.addProperty("packageName", str(last.ad, "packageName", ""));
            d.addProperty("advertDetail", str(last.ad, "adContent", ""));
            d.addProperty("sponsorLogo", "");
            d.addProperty("sponsorName", str(last.ad, "adName", ""));
        }
        return d;
    }

    // ---- checks ----

    JsonObject readStart(Log log) {
        log.startedAt = AppTasks.now();
        JsonObject d = new JsonObject();
        d.addProperty("openType", 1);
        d.addProperty("readUrl", str(log.ad, "adUrl", ""));
        return ok(d);
    }

    /** A reading counts once READ_SECONDS have passed since read-start. */
    JsonObject readCheck(Log log, JsonObject p) {
        long left = log.startedAt == 0 ? READ_SECONDS : READ_SECONDS - log.elapsed();
        boolean result = left <= 0;
        if (result) {
            log.done = true;
        }
        JsonObject d = new JsonObject();
        d.addProperty("result", result);
        d.addProperty("isShowFailureDialog", result ? 0 : 1);
        d.addProperty("tipsSecond", Math.max(0, left));
        d.addProperty("toastMsg", result ? "阅读完成" : "再读" + left + "秒");
        d.addProperty("toastHighlight", left + "秒");
        d.addProperty("requireContent", "阅读" + READ_SECONDS + "秒以上");
        d.add("requireContentHighlights", new JsonArray());
        d.addProperty("requireButton", "继续阅读");
        d.addProperty("retentionButton", "继续阅读");
        d.addProperty("retentionTip", "再读一会儿就有奖励");
        d.add("retentionTipHighlights", new JsonArray());
        d.addProperty("strategyButton", "我知道了");
        d.addProperty("totalReadTimes", num(p, "historyReadTimes", 0) + 1);
        return ok(d);
    }

    /** Compares what was heard with the ad's slogan, character by character; a token has SAYS_A_DAY right reads. */
    JsonObject voiceCheck(Log log, JsonObject p) {
        String slogan = str(log.ad, "adContent", "");
        String said = str(p, "voiceContent", log.heard == null ? "" : log.heard);
        int same = 0;
        for (char ch : slogan.toCharArray()) {
            if (said.indexOf(ch) >= 0) {
                same++;
            }
        }
        boolean right = !slogan.isEmpty() && same * 10 >= slogan.length() * 8;
        String token = str(p, "_auth", "");
        if (right && log.rewarded.add("voice")) {
            says.merge(token, 1, Integer::sum);
        }
        JsonObject d = new JsonObject();
        d.addProperty("isVoiceCorrect", right ? 1 : 0);
        d.addProperty("audio", "");
        return ok(d);
    }

    JsonObject experiencePage(Log log, JsonObject p) {
        long left = log.startedAt == 0 ? EXPERIENCE_SECONDS : Math.max(0, EXPERIENCE_SECONDS - log.elapsed());
        JsonObject guide = new JsonObject();
        guide.addProperty("button", "开始体验");
        guide.addProperty("continueButton", "继续体验");
        guide.addProperty("guideTip", "打开应用体验" + EXPERIENCE_SECONDS + "秒");
        guide.addProperty("showGuideDuration", 3);
        guide.addProperty("showGuideType", 1);
        guide.addProperty("subButton", "放弃奖励");
        guide.addProperty("subButtonClickTips", "确定放弃奖励吗");
        guide.addProperty("subButtonClickType", 1);
        guide.addProperty("taskRequirement1", "下载并打开应用");
        guide.addProperty("taskRequirement2", "体验" + EXPERIENCE_SECONDS + "秒");
        JsonObject done = new JsonObject();
        done.addProperty("button", "领取奖励");
        done.addProperty("extendedRewardTip", "继续体验可得更多" + str(p, "reward", "奖励"));
        done.addProperty("extendedRewardTitle", "体验完成");
        done.addProperty("uninstallTip", "卸载后奖励失效");
        JsonArray materials = new JsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("materialSrc", str(log.ad, "videoPath", ""));
        m.addProperty("materialType", "video");
        materials.add(m);
        JsonObject d = new JsonObject();
        d.addProperty("taskNeedSeconds", EXPERIENCE_SECONDS);
        d.addProperty("surplusNeedSeconds", left);
        d.addProperty("giveUpQuitTip", "放弃后将无法获得奖励");
        d.add("experienceGuide", guide);
        // noRewardModel 1 asks for the page without a reward to experience
        d.addProperty("experience", num(p, "noRewardModel", 0) != 1);
        d.add("completeDialogConfig", done);
        d.add("guideMaterials", materials);
        return d;
    }

    /** An experience succeeds once EXPERIENCE_SECONDS have passed since experience-start; a closed or given-up one is over. */
    JsonObject experienceCheck(Log log) {
        if (log.closed || log.gaveUp) {
            return error(CODE_CLOSED, "任务已结束");
        }
        long left = log.startedAt == 0 ? EXPERIENCE_SECONDS : EXPERIENCE_SECONDS - log.elapsed();
        boolean result = left <= 0;
        if (result) {
            log.done = true;
        }
        JsonObject d = new JsonObject();
        d.addProperty("result", result);
        d.addProperty("needSecond", Math.max(0, left));
        d.addProperty("tipsSecond", 3);
        return ok(d);
    }

    /** A screenshot is accepted when it has content (errorType 0); an empty one is errorType 1. */
    JsonObject screenshot(Log log, JsonObject p) {
        boolean good = num(p, "file", 0) > 0;
        if (good) {
            log.done = true;
        }
        return ok(object("errorType", good ? 0 : 1));
    }

    JsonObject interact(Log log) {
        log.interacts++;
        int need = log.ad.getAsJsonObject("advertInteract").get("needTimes").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("advertIsSuccess", log.interacts >= need);
        d.addProperty("needTimes", need);
        d.addProperty("userTimes", log.interacts);
        return ok(d);
    }

    /**
     * A live room counts once LIVE_SECONDS have passed since live-start (or since the ad was handed out).
     * An interactive video counts at the time its page checks: its success time, or a second before its
     * end if that is sooner, and QUESTION_JUMP_SECONDS sooner after a right answer.
     */
    JsonObject liveCheck(Log log) {
        long need = "11".equals(str(log.ad, "advertType", ""))
                ? Math.min(VIDEO_SECONDS - (log.answeredRight ? QUESTION_JUMP_SECONDS : 0), VIDEO_SECONDS - 1) : LIVE_SECONDS;
        long left = need - log.elapsed();
        JsonObject d = new JsonObject();
        d.addProperty("result", left <= 0);
        d.addProperty("needSecond", Math.max(0, left));
        d.addProperty("showPopup", left <= 0 ? 1 : 0);
        return ok(d);
    }

    static JsonObject browse(boolean result) {
        JsonObject d = new JsonObject();
        d.addProperty("result", result);
        return ok(d);
    }

    // ---- live rooms ----

    int[] liveCounts(Log log) {
        // likes, downloads, clicks
        return liveCounts.computeIfAbsent(str(log.ad, "adId", ""), k -> new int[3]);
    }

    /** The room's messages after maxMsgId, and its counts. */
    JsonObject liveData(Log log, JsonObject p) {
        List<JsonObject> chat = chats.getOrDefault(str(log.ad, "adId", ""), new ArrayList<>());
        long after = num(p, "maxMsgId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject m : chat) {
            if (num(m, "msgId", 0) > after) {
                list.add(m);
            }
        }
        int[] c = liveCounts(log);
        c[2]++;
        JsonObject counts = new JsonObject();
        counts.addProperty("userNum", tokens.size());
        counts.addProperty("downloadNum", c[1]);
        counts.addProperty("clickNum", c[2]);
        counts.addProperty("upNum", c[0]);
        counts.addProperty("lastUser", log.nickname == null ? "" : log.nickname);
        counts.addProperty("lastDownloadUser", c[1] > 0 && log.nickname != null ? log.nickname : "");
        JsonObject d = new JsonObject();
        d.addProperty("accessoryMd5", Integer.toHexString(accessories(log).toString().hashCode()));
        d.addProperty("accessoryBottomMd5", "");
        d.addProperty("imPollMilliseconds", 3000);
        d.add("imList", list);
        d.add("numMap", counts);
        return d;
    }

    JsonObject accessories(Log log) {
        JsonArray goods = new JsonArray();
        JsonObject g = new JsonObject();
        g.addProperty("adId", str(log.ad, "adId", ""));
        g.addProperty("adName", str(log.ad, "adName", ""));
        g.addProperty("button", "去看看");
        g.addProperty("inExplanation", 1);
        g.addProperty("inExplanationTip", "讲解中");
        g.addProperty("logo", "");
        g.addProperty("showPrice", "9.9");
        g.add("tags", strings("热卖"));
        g.addProperty("url", str(log.ad, "adUrl", ""));
        g.addProperty("isShowPrice", true);
        goods.add(g);
        JsonObject d = new JsonObject();
        d.addProperty("title", str(log.ad, "adName", "") + "好物");
        d.add("accessoryList", goods);
        return d;
    }

    JsonObject chat(Log log, JsonObject p) {
        String msg = str(p, "msg", "").trim();
        if (msg.isEmpty()) {
            return error(4007, "消息不能为空");
        }
        List<JsonObject> chat = chats.computeIfAbsent(str(log.ad, "adId", ""), k -> new ArrayList<>());
        JsonObject m = new JsonObject();
        m.addProperty("msgId", String.valueOf(chat.size() + 1));
        m.addProperty("msgType", 1);
        m.addProperty("nickname", str(p, "nickname", "观众"));
        m.addProperty("msg", msg);
        chat.add(m);
        return ok(m);
    }
}
