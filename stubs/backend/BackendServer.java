// Stand-in for the app's servers, which can't be had: the app's API (app.net2.ApiService through
// RetrofitClient, and the quiz, idiom, lottery and login hosts that ApiRequest calls), the voice-ad
// API (AdApi, BehaviorApi) and WeChat's token and user-info API. AppTasks, Games and VoiceAds in
// this package are the other parts of this stand-in.
// A small HTTP server on 127.0.0.1 that keeps its users in memory and computes every reply from
// the request and that state. start() runs it in-process and sets the system property
// app.backend, which the app reads wherever it names a host; main() runs it alone.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/** The backend stand-in: routes each path to its handler over the in-memory users. */
public final class BackendServer {

    /** Coins per yuan: the app shows credits / 10000 as money. */
    static final int COINS_PER_YUAN = 10000;
    /** Daily reward video limit and doubles a day, as the base config tells the app. */
    static final int VIDEO_LIMIT = 50;
    static final int DOUBLE_LIMIT = 1;
    /** The version this server offers; a client below it is told to update. */
    static final String LATEST_VERSION = "1.0.0";

    /** The seven sign days: coins (type 1) on days 1-6, days 3 and 6 paid by the video's eCPM, cash vouchers (type 3) on day 7. */
    static final int[] SIGN_TYPE = {1, 1, 1, 1, 1, 1, 3};
    static final int[] SIGN_AMOUNT = {100, 200, 300, 400, 500, 600, 2};
    static final int[] SIGN_BY_ECPM = {0, 0, 1, 0, 0, 1, 0};
    /** Streak tasks of the sign page: days to sign in a row, and the cash they pay in yuan. */
    static final int[] STREAK_DAYS = {3, 7, 15, 30};
    static final String[] STREAK_CASH = {"0.3", "1", "3", "10"};
    /** Daily tasks of the task centre: id, scene, title, times to do (scene 18: seconds), coins on claim, jg_time (scene 13: pause in seconds after each). */
    static final Object[][] DAILY_TASKS = {
            {111L, 10, "阅读资讯", 1, 200, 30},
            {101L, 6, "每日签到", 1, 100, 30},
            {102L, 7, "看视频领金币", 5, 300, 30},
            {103L, 2, "答题赚金币", 5, 200, 30},
            {104L, 3, "成语闯关", 5, 200, 30},
            {105L, 1, "幸运大转盘", 5, 200, 30},
            {106L, 14, "阅读资讯", 10, 300, 30},
            {107L, 13, "语音红包", 12, 300, 60},
            {108L, 15, "看看赚", AppTasks.KANZHUAN.length, 300, 30},
            {109L, 17, "看视频资讯", 5, 300, 30},
            {110L, 18, "刷视频领金币", 600, 300, 30},
    };

    private static BackendServer running;

    final Gson gson = new Gson();
    final Map<String, User> users = new HashMap<>();
    /** WeChat: codes already exchanged, and access tokens with the openid they belong to. */
    final Map<String, Boolean> usedCodes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final AppTasks appTasks = new AppTasks(this);
    final Games games = new Games(this);
    final VoiceAds voiceAds = new VoiceAds(this);
    private HttpServer http;
    String baseUrl;

    /** Starts the stand-in once per JVM on a free port, sets app.backend and returns the base URL. */
    public static synchronized String start() {
        if (running == null) {
            BackendServer server = new BackendServer();
            try {
                server.listen();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            running = server;
        }
        System.setProperty("app.backend", running.baseUrl);
        return running.baseUrl;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("backend stand-in at " + start());
        Thread.currentThread().join();
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().matches("/download/[\\w.-]+\\.apk")) {
            download(ex);
            return;
        }
        if (ex.getRequestURI().getPath().matches("/media/A\\d+\\.(mp4|wav)")) {
            Media.serve(ex);
            return;
        }
        if (ex.getRequestURI().getPath().matches("/+Treaty/(fwxy|ystk)|/h5/.+")) {
            page(ex);
            return;
        }
        JsonObject reply;
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath().toLowerCase().replaceAll("^/+|/+$", "");
            JsonObject params = readParams(ex);
            synchronized (this) {
                reply = route(path, params);
            }
            if (reply == null) {
                code = 404;
                reply = fail("no such path: " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = fail(String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The voice ads' web landing: its script reads the ad from the app's JS bridge ("android"), asks the
     * app to reset its timer when the page shows again, and after the browse time reports the landing
     * and verifies the ad's reward (the ad's openLogId and iCPM); its button closes the ad, its links
     * show the app's info and permissions.
     */
    static final String LANDING = "<button onclick=\"android.onAdClose()\">关闭</button>"
            + "<a onclick=\"android.showAdAppInfo()\">应用信息</a><a onclick=\"android.showPermissionActivity()\">权限</a><script>"
            + "var ad = JSON.parse(android.getDetailsData()), timer;"
            + "android.webConfig(JSON.stringify({resetTime: true}));"
            + "function resetTime() { clearTimeout(timer); timer = setTimeout(function () {"
            + " android.onAdSuccess(); android.onRewardVerify(ad.openLogId, ad.icpmOne); }, ad.advertBrowse.browseTime * 1000); }"
            + "</script>";

    /**
     * The web pages that the app opens: the treaty pages of the settings and the login screen (fwxy the
     * service agreement, ystk the privacy policy) and the voice ads' h5 pages, each titled by its path;
     * the web landing and the over pages' landings carry its script, a lottery page links its draw.
     */
    static void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String title = path.endsWith("fwxy") ? "用户服务协议" : path.endsWith("ystk") ? "隐私政策" : path.substring(1);
        byte[] out = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + title + "的条款。</p>" + (path.matches("/h5/(landing|over/\\w+)") ? LANDING : "")
                + (path.matches("/h5/lottery/\\w+") ? "<a href=\"" + path + "/detail\">点击抽奖</a>" : "") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The app update and the voice ads' apps: a small zip named by the path, holding that name. */
    static void download(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/download/".length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip holds one text entry and lacks the AndroidManifest.xml and signature of an
        // Android package, so Android's package installer cannot install it.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/package.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] out = bytes.toByteArray();
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, "HEAD".equals(ex.getRequestMethod()) ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!"HEAD".equals(ex.getRequestMethod())) {
                os.write(out);
            }
        }
    }

    /**
     * The request's parameters: the query, the JSON body's fields, the fields of a "data" object
     * (or of a JSON string in "data"), and the ad fields that RequestInterceptor folds into "b"
     * (ecpm, ad_type, scene ...) where the top level lacks them. "_device" names the caller.
     */
    JsonObject readParams(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, p);
        }
        String body = readAll(ex.getRequestBody()).trim();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else if (contentType.contains("form-urlencoded")) {
            parseForm(body, p);
        } else if (contentType.contains("multipart/")) {
            parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p);
        }
        p.addProperty("_auth", String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""));
        JsonObject data = asObject(p.get("data"));
        if (data != null) {
            mergeMissing(p, data);
        }
        JsonObject b = asObject(p.get("b"));
        if (b != null) {
            mergeMissing(p, b);
            p.addProperty("_device", str(b, "brand", "") + "/" + str(b, "model", "") + "/" + str(b, "os_version", ""));
        } else {
            p.addProperty("_device", "unknown device");
        }
        return p;
    }

    static void parseForm(String text, JsonObject into) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.addProperty(k, v);
        }
    }

    /** Text parts by name; a file part gives its name the count of its bytes that aren't zero (silence counts 0). */
    static void parseMultipart(String body, String boundary, JsonObject into) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int gap = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (gap < 0 || !name.find()) {
                continue;
            }
            String head = part.substring(0, gap);
            String value = part.substring(gap + 4).replaceFirst("\r\n$", "");
            if (head.contains("filename=")) {
                into.addProperty(name.group(1), value.replace("\0", "").length());
            } else {
                into.addProperty(name.group(1), value);
            }
        }
    }

    JsonObject route(String path, JsonObject p) {
        if (path.startsWith("v1/")) {
            return voiceAds.route(path, p);
        }
        switch (path) {
            case "sns/oauth2/access_token":
                return wxAccessToken(p);
            case "sns/userinfo":
                return wxUserInfo(p);
            default:
                break;
        }
        User u = user(p);
        switch (path) {
            case "login/wechatlogin":
                return wechatLogin(u, p);
            case "version/config":
                return ok(baseConfig(u));
            case "version/version_check":
                return ok(versionCheck(p));
            case "mycenter/mycenter":
                return ok(myCenter(u));
            case "taskinfo/task_sign_info":
                return ok(signData(u));
            case "taskcenter/sign_award":
                return signAward(u, p);
            case "cashinfo/signoutcash":
                return signOutCash(u, p);
            case "taskinfo/task_index":
                return ok(taskIndex(u));
            case "taskcenter/send_award":
                return sendTaskAward(u, p);
            case "taskinfo/get_award":
                return challengeAward(u);
            case "zp/ad_reward":
                return videoReward(u, p);
            case "taskcenter/award_double":
                return awardDouble(u);
            case "taskcenter/get_double_config":
                return ok(doubleConfig(u));
            case "adreport":
            case "adreport/daily_active":
            case "adreport/earnings":
            case "adreport/error":
            case "prevention/ad_report":
                return adReport(u, path, p);
            default:
                JsonObject r = appTasks.route(u, path, p);
                return r != null ? r : games.route(u, path, p);
        }
    }

    // ---- users ----

    /** One user per calling device; the day's counters start again on a new day. */
    User user(JsonObject p) {
        String device = str(p, "_device", "unknown device");
        User u = users.get(device);
        if (u == null) {
            u = new User(users.size() + 1);
            users.put(device, u);
        }
        u.roll(LocalDate.now());
        return u;
    }

    /** A user's account as this server keeps it. */
    static final class User {
        final int number;
        long credits;
        long todayCoins;
        long vouchers;
        long fragments;
        /** Cash balance in 1/10000 yuan. */
        long cash;
        int signDays;
        LocalDate lastSign;
        final Map<Integer, Boolean> streakClaimed = new HashMap<>();
        boolean challengeClaimed;
        LocalDate day;
        final Map<Long, int[]> tasks = new LinkedHashMap<>();
        int videosToday;
        int doublesToday;
        long lastVideoCoins;
        final Map<String, Integer> reports = new HashMap<>();
        String openid;
        String nickname;
        String avatar;
        String unionid;
        /** Record lines by type (1 coins, 2 vouchers, 3 withdrawals, 4 fragments), oldest first. */
        final Map<Integer, List<JsonObject>> records = new HashMap<>();
        /** Home bubbles: id to {vtimes, status, epoch second it is ready again}. */
        final Map<Long, long[]> bubbles = new LinkedHashMap<>();
        int redrainLeft;
        /** Float balls by type: reads in the current cycle. */
        final Map<Integer, Integer> ballReads = new HashMap<>();
        /** Watch-to-earn subtasks done today. */
        final Set<Long> kanzhuanDone = new HashSet<>();
        int phoneLevel;
        boolean phoneToday;
        /** Invited-app rewards, voice rewards and the new user's award, each paid once. */
        final Set<String> paidOnce = new HashSet<>();
        int withdrawalsToday;
        final Set<Integer> cashOptionsUsed = new HashSet<>();
        int drawsLeft;
        int quizLeft;
        int idiomLeft;
        /** The cash red packet: gathered and target (1/10000 yuan), round end (epoch second), openings left today. */
        long fenMoney;
        long fenTarget;
        long fenCurrent;
        long fenEnd;
        int fenLeft;
        final List<JsonObject> fenMemLog = new ArrayList<>();
        /** Quiz and idiom: the question on screen, questions answered, right answers, award logs open. */
        int quizQid;
        int quizNext = 1;
        int quizRight;
        int idiomId;
        final Map<Long, Long> openLogs = new HashMap<>();

        User(int number) {
            this.number = number;
        }

        void roll(LocalDate today) {
            if (today.equals(day)) {
                return;
            }
            day = today;
            todayCoins = 0;
            videosToday = 0;
            doublesToday = 0;
            lastVideoCoins = 0;
            tasks.clear();
            bubbles.clear();
            kanzhuanDone.clear();
            redrainLeft = AppTasks.REDRAIN_ROUNDS;
            phoneToday = false;
            withdrawalsToday = 0;
            drawsLeft = Games.DRAWS_A_DAY;
            quizLeft = Games.QUIZ_A_DAY;
            idiomLeft = Games.QUIZ_A_DAY;
            fenLeft = AppTasks.FEN_OPENINGS;
            for (Object[] t : DAILY_TASKS) {
                // {vtimes, status, epoch second it is ready again}: 1 open, 3 claimable, 4 done
                tasks.put((Long) t[0], new int[]{0, 1, 0});
            }
            // a streak broken by a missed day starts again
            if (lastSign != null && lastSign.isBefore(today.minusDays(1))) {
                signDays = 0;
                streakClaimed.clear();
                challengeClaimed = false;
            }
        }

        boolean signedToday() {
            return day.equals(lastSign);
        }

        /** Days signed within the current week of seven. */
        int sevenSignDays() {
            return signedToday() ? (signDays - 1) % 7 + 1 : signDays % 7;
        }

        void addCoins(long coins, String title) {
            credits += coins;
            todayCoins += coins;
            record(1, title, "+" + coins);
        }

        void addVouchers(long n, String title) {
            if (n != 0) {
                vouchers += n;
                record(2, title, (n > 0 ? "+" : "") + n);
            }
        }

        void record(int type, String title, String num) {
            JsonObject r = new JsonObject();
            r.addProperty("title", title);
            r.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            r.addProperty("num", num);
            records.computeIfAbsent(type, k -> new ArrayList<>()).add(r);
        }

        String invitecode() {
            return String.format("QY%06d", number);
        }
    }

    // ---- login and WeChat ----

    JsonObject wxAccessToken(JsonObject p) {
        String code = str(p, "code", "");
        JsonObject r = new JsonObject();
        // Any non-empty code not seen before is accepted, and the app's secret is never checked.
        // WeChat's API, by contrast, accepts only a code it issued for that app and rejects a
        // wrong secret.
        if (code.isEmpty() || usedCodes.containsKey(code)) {
            r.addProperty("errcode", 40163);
            r.addProperty("errmsg", code.isEmpty() ? "invalid code" : "code been used");
            return r;
        }
        usedCodes.put(code, true);
        // one WeChat account on this machine: the openid is fixed per app id
        String openid = "o" + UUID.nameUUIDFromBytes(("wx-user:" + str(p, "appid", "")).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        // The token is kept for the life of the process, so wxUserInfo accepts it at any later
        // time. The reply still says it expires in 7200 seconds, as WeChat's tokens do.
        tokens.put(token, openid);
        r.addProperty("access_token", token);
        r.addProperty("expires_in", 7200);
        // This refresh token is not stored, and no path here takes it. WeChat lets a refresh token
        // renew the access token.
        r.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        r.addProperty("openid", openid);
        r.addProperty("scope", "snsapi_userinfo");
        r.addProperty("unionid", "u" + openid.substring(1));
        return r;
    }

    JsonObject wxUserInfo(JsonObject p) {
        String openid = tokens.get(str(p, "access_token", ""));
        JsonObject r = new JsonObject();
        if (openid == null || !openid.equals(str(p, "openid", ""))) {
            r.addProperty("errcode", 40001);
            r.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            return r;
        }
        // Only these fields are sent. WeChat's user-info reply also carries province, city,
        // country and privilege.
        r.addProperty("openid", openid);
        r.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
        r.addProperty("sex", 0);
        r.addProperty("headimgurl", "");
        r.addProperty("unionid", "u" + openid.substring(1));
        return r;
    }

    /** "data" is the profile JSON, XOR-coded with the keys 1..8 and two check bytes, in Base64. */
    JsonObject wechatLogin(User u, JsonObject p) {
        JsonObject profile;
        try {
            profile = JsonParser.parseString(xorDecode(str(p, "data", ""))).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("登录参数错误");
        }
        String openid = str(profile, "openid", "");
        if (openid.isEmpty()) {
            return fail("微信授权失败");
        }
        u.openid = openid;
        u.nickname = str(profile, "nickName", "");
        u.avatar = str(profile, "avatarUrl", "");
        u.unionid = str(profile, "unionid", "");
        return ok(login(u));
    }

    static String xorDecode(String base64) {
        byte[] in = Base64.getMimeDecoder().decode(base64);
        int n = in.length - 2;
        if (n < 0) {
            throw new IllegalArgumentException("too short");
        }
        byte check = 0;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            check ^= in[i];
            out[i] = (byte) (in[i] ^ (i % 8 + 1));
        }
        if (in[n] != (byte) (1 ^ check) || in[n + 1] != (byte) (2 ^ check)) {
            throw new IllegalArgumentException("check bytes differ");
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    JsonObject login(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("nickname", u.nickname);
        d.addProperty("avatar", u.avatar);
        d.addProperty("invitecode", u.invitecode());
        d.addProperty("is_wx_bind", u.openid == null ? 0 : 1);
        // 1 while the new user's award (xs_award_send) is still to be paid
        d.addProperty("is_xs_award", u.paidOnce.contains("xs") ? 0 : 1);
        d.addProperty("is_tuiguang", 0);
        return d;
    }

    // ---- config, version, centre ----

    JsonObject baseConfig(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("is_black", 0);
        d.addProperty("today_all_video", VIDEO_LIMIT);
        d.addProperty("today_video", u.videosToday);
        d.addProperty("wxkf", "kefu" + u.invitecode().substring(2));
        d.addProperty("insert_screen", 1);
        d.addProperty("tixian_video_type", 4);
        d.addProperty("double_limit_num", DOUBLE_LIMIT);
        d.addProperty("today_double_num", u.doublesToday);
        d.addProperty("is_flhb", 1);
        d.addProperty("is_txq", 1);
        d.addProperty("is_video_tips", 1);
        JsonObject bd = new JsonObject();
        bd.addProperty("ad_zx_id", "bd-news");
        bd.addProperty("video", "bd-video");
        bd.addProperty("other", "bd-other");
        d.add("baidu_ad", bd);
        return d;
    }

    JsonObject versionCheck(JsonObject p) {
        String current = str(p, "version", str(p, "version_name", LATEST_VERSION));
        JsonObject d = new JsonObject();
        d.addProperty("version", LATEST_VERSION);
        d.addProperty("is_update", compareVersions(current, LATEST_VERSION) < 0 ? 1 : 0);
        d.addProperty("url", baseUrl + "/download/app-" + LATEST_VERSION + ".apk");
        d.addProperty("content", "版本 " + LATEST_VERSION);
        return d;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? parseInt(x[i]) : 0;
            int yi = i < y.length ? parseInt(y[i]) : 0;
            if (xi != yi) {
                return Integer.compare(xi, yi);
            }
        }
        return 0;
    }

    JsonObject myCenter(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("todaycoin", String.valueOf(u.todayCoins));
        d.addProperty("credits", String.valueOf(u.credits));
        d.addProperty("money", yuan(u.credits));
        d.addProperty("welfare", yuan(u.cash));
        d.addProperty("txq_num", u.vouchers);
        d.addProperty("fragment", u.fragments);
        return d;
    }

    // ---- sign-in ----

    JsonObject sign(User u) {
        JsonObject user = new JsonObject();
        user.addProperty("isSignToday", u.signedToday() ? 1 : 0);
        user.addProperty("isSignDays", u.signDays);
        user.addProperty("sevenSignDays", u.sevenSignDays());
        JsonArray info = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("id", i + 1);
            day.addProperty("type", SIGN_TYPE[i]);
            day.addProperty("is_ecpm", SIGN_BY_ECPM[i]);
            day.addProperty("act_min_amount", String.valueOf(SIGN_AMOUNT[i]));
            day.addProperty("right_icon", SIGN_TYPE[i] == 3 ? "提现券" : "");
            info.add(day);
        }
        JsonObject sign = new JsonObject();
        sign.add("user", user);
        sign.add("info", info);
        return sign;
    }

    JsonObject signData(User u) {
        JsonArray tasks = new JsonArray();
        for (int i = 0; i < STREAK_DAYS.length; i++) {
            int num = STREAK_DAYS[i];
            JsonObject t = new JsonObject();
            t.addProperty("id", num);
            t.addProperty("name", "连续签到" + num + "天");
            t.addProperty("desc", "领" + STREAK_CASH[i] + "元现金");
            t.addProperty("num", num);
            t.addProperty("vtimes", u.signDays);
            t.addProperty("state", u.streakClaimed.containsKey(num) ? 2 : u.signDays >= num ? 1 : 0);
            t.addProperty("is_view_video", num >= 7 ? 1 : 0);
            t.addProperty("video_num", num);
            t.addProperty("total_video_num", u.reports.getOrDefault("video", 0));
            tasks.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("sign", sign(u));
        d.add("task_list", tasks);
        return d;
    }

    /** Signs the next day of the week; the day asked for must be that day. */
    JsonObject signAward(User u, JsonObject p) {
        if (u.signedToday()) {
            return fail("今日已签到");
        }
        int index = u.sevenSignDays();
        int day = (int) num(p, "day", -1);
        if (day != index + 1) {
            return fail("签到日期不符");
        }
        long amount = SIGN_AMOUNT[index];
        if (SIGN_BY_ECPM[index] == 1) {
            amount = Math.max(amount, videoCoins(p));
        }
        u.signDays++;
        u.lastSign = u.day;
        if (SIGN_TYPE[index] == 3) {
            u.addVouchers(amount, "签到奖励");
        } else {
            u.addCoins(amount, "签到奖励");
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", SIGN_TYPE[index]);
        d.addProperty("amount", amount);
        return ok(d);
    }

    /** Pays the cash of a reached streak task once; "day" is the task's id. */
    JsonObject signOutCash(User u, JsonObject p) {
        int day = (int) num(p, "day", -1);
        for (int i = 0; i < STREAK_DAYS.length; i++) {
            if (STREAK_DAYS[i] != day) {
                continue;
            }
            if (u.streakClaimed.containsKey(day)) {
                return fail("已领取");
            }
            if (u.signDays < day) {
                return fail("还需连续签到" + (day - u.signDays) + "天");
            }
            u.streakClaimed.put(day, true);
            u.cash += new BigDecimal(STREAK_CASH[i]).multiply(BigDecimal.valueOf(COINS_PER_YUAN)).longValue();
            JsonObject d = new JsonObject();
            d.addProperty("money", STREAK_CASH[i]);
            return ok(d);
        }
        return fail("没有这个签到任务");
    }

    // ---- tasks ----

    JsonObject taskIndex(User u) {
        JsonArray daily = new JsonArray();
        for (Object[] t : DAILY_TASKS) {
            long id = (Long) t[0];
            int[] state = u.tasks.get(id);
            if ((Integer) t[1] == 6 && state[1] == 1 && u.signedToday()) {
                state[0] = 1;
                state[1] = 3;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("logid", u.number + "-" + id + "-" + u.day);
            item.addProperty("scene", (Integer) t[1]);
            item.addProperty("title", (String) t[2]);
            item.addProperty("desc", ((Integer) t[1] == 18 ? "看满" + (Integer) t[3] / 60 + "分钟领" : "完成" + t[3] + "次领") + t[4] + "金币");
            item.addProperty("times", (Integer) t[3]);
            item.addProperty("vtimes", state[0]);
            item.addProperty("task_status", state[1]);
            item.addProperty("jg_time", (Integer) t[5]);
            item.addProperty("sy_time", Math.max(0, state[2] - AppTasks.now()));
            item.addProperty("amount", (Integer) t[4]);
            item.addProperty("txq_num", 0);
            item.addProperty("show_amount", "+" + t[4]);
            item.addProperty("show_txq_num", "0");
            item.addProperty("show_style", 1);
            item.addProperty("high_icon", (Integer) t[4] >= 300 ? 1 : 0);
            item.addProperty("icon", "");
            item.addProperty("packagename", "");
            daily.add(item);
        }
        JsonObject taskList = new JsonObject();
        taskList.add("daily", daily);
        JsonObject d = new JsonObject();
        d.add("signs", sign(u));
        d.add("task_list", taskList);
        d.add("award_task", challenge(u));
        return d;
    }

    /** The seven-day challenge: one day a day signed in a row, claimable at seven. */
    JsonObject challenge(User u) {
        int done = Math.min(u.signDays, 7);
        JsonArray log = new JsonArray();
        for (int i = 0; i < done; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("sign_status", 2);
            log.add(day);
        }
        JsonObject a = new JsonObject();
        a.addProperty("user_task_id", u.number);
        a.addProperty("success_count", done);
        a.addProperty("status", u.challengeClaimed ? 4 : done >= 7 ? 3 : 1);
        a.add("log_list", log);
        return a;
    }

    JsonObject challengeAward(User u) {
        JsonObject a = challenge(u);
        if (a.get("status").getAsInt() != 3) {
            return fail("挑战还未完成");
        }
        u.challengeClaimed = true;
        u.cash += COINS_PER_YUAN;
        JsonObject d = new JsonObject();
        d.addProperty("money", "1");
        return ok(d);
    }

    /** Claims a claimable task ("id"), or, from the quiz and idiom pages, the award of a right answer ("logid"). */
    JsonObject sendTaskAward(User u, JsonObject p) {
        long id = num(p, "id", -1);
        int[] state = u.tasks.get(id);
        Object[] task = task(id);
        long logid = num(p, "logid", 0);
        if (logid != 0) {
            // one right answer of the quiz or idiom, paid once by the video's eCPM
            String title = u.openLogs.remove(logid) == null ? null : task == null ? "答题奖励" : (String) task[2];
            if (title == null) {
                return fail("奖励已领取或答案不对");
            }
            long amount = videoCoins(p);
            if (state != null) {
                step(state, task);
            }
            u.addCoins(amount, title);
            JsonObject d = new JsonObject();
            d.addProperty("award", amount);
            d.addProperty("txq_num", 0);
            return ok(d);
        }
        if (state == null || task == null) {
            return fail("任务不存在");
        }
        if (state[1] != 3) {
            return fail(state[1] == 4 ? "任务已完成" : "任务未完成");
        }
        state[1] = 4;
        long amount = (Integer) task[4];
        u.addCoins(amount, (String) task[2]);
        JsonObject d = new JsonObject();
        d.addProperty("amount", amount);
        d.addProperty("award", amount);
        d.addProperty("txq_num", 0);
        return ok(d);
    }

    /** A watched reward video: pays its eCPM's worth and counts toward the task "id" when given. */
    JsonObject videoReward(User u, JsonObject p) {
        if (u.videosToday >= VIDEO_LIMIT) {
            return fail("今日视频次数已用完");
        }
        String blocked = appTasks.bubbleBlocked(u, num(p, "id", -1));
        if (blocked != null) {
            return fail(blocked);
        }
        long amount = videoCoins(p);
        u.videosToday++;
        u.lastVideoCoins = amount;
        u.addCoins(amount, "看视频奖励");
        long id = num(p, "id", -1);
        if (u.tasks.containsKey(id)) {
            step(u.tasks.get(id), task(id));
        }
        appTasks.bubbleVideo(u, id);
        JsonObject d = new JsonObject();
        d.addProperty("amount", amount);
        d.addProperty("txq_num", 0);
        return ok(d);
    }

    /** Pays the last video's coins once more, up to the daily number of doubles. */
    JsonObject awardDouble(User u) {
        if (u.doublesToday >= DOUBLE_LIMIT) {
            return fail("今日翻倍次数已用完");
        }
        if (u.lastVideoCoins <= 0) {
            return fail("没有可翻倍的奖励");
        }
        u.doublesToday++;
        u.addCoins(u.lastVideoCoins, "奖励翻倍");
        JsonObject d = new JsonObject();
        d.addProperty("award", u.lastVideoCoins);
        d.addProperty("txq_num", 0);
        u.lastVideoCoins = 0;
        return ok(d);
    }

    JsonObject doubleConfig(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("double_limit_num", DOUBLE_LIMIT);
        d.addProperty("today_double_num", u.doublesToday);
        return d;
    }

    /** Counts each report by path and scene; a reward video's earnings also count as a video seen. */
    JsonObject adReport(User u, String path, JsonObject p) {
        String key = path + ":" + str(p, "scene", "") + ":" + str(p, "type", str(p, "ad_type", ""));
        int count = u.reports.merge(key, 1, Integer::sum);
        if ("adreport/earnings".equals(path) && "5".equals(str(p, "ad_type", ""))) {
            u.reports.merge("video", 1, Integer::sum);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", count);
        return ok(d);
    }

    static void step(int[] state, Object[] task) {
        if (state[1] == 1) {
            state[0]++;
            if (state[0] >= (Integer) task[3]) {
                state[1] = 3;
            }
        }
    }

    static Object[] task(long id) {
        for (Object[] t : DAILY_TASKS) {
            if ((Long) t[0] == id) {
                return t;
            }
        }
        return null;
    }

    /** A view is worth eCPM / 1000 yuan, which is eCPM * 10 coins; at least one coin. */
    static long videoCoins(JsonObject p) {
        double ecpm;
        try {
            ecpm = Double.parseDouble(str(p, "ecpm", "0"));
        } catch (NumberFormatException e) {
            ecpm = 0;
        }
        return Math.max(1, Math.round(ecpm * COINS_PER_YUAN / 1000));
    }

    // ---- JSON helpers ----

    static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("msg", "success");
        r.add("data", data);
        return r;
    }

    static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("msg", msg);
        return r;
    }

    static String yuan(long tenThousandths) {
        return BigDecimal.valueOf(tenThousandths).divide(BigDecimal.valueOf(COINS_PER_YUAN), 2, RoundingMode.DOWN).toPlainString();
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        try {
            return Long.parseLong(str(o, key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An object, or a JSON string holding one; otherwise null. */
    static JsonObject asObject(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            try {
                return JsonParser.parseString(e.getAsString()).getAsJsonObject();
            } catch (RuntimeException ignored) {
                return null;
            }
        }
        return null;
    }

    static void mergeMissing(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!into.has(e.getKey())) {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
