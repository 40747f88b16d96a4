// Part of the stand-in for the app's servers (see BackendServer): the rest of app.net2.ApiService,
// that is home bubbles, red rain, reading balls, watch-to-earn, withdrawals and their records,
// phone fragments, invited apps, the voice and new-user awards, and the cash red packet.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.COINS_PER_YUAN;
import static backend.BackendServer.fail;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.videoCoins;
import static backend.BackendServer.yuan;

/** The app API's paths beyond login, sign-in and the task centre, over BackendServer's users. */
final class AppTasks {

    /** Home bubbles, one for each of the four bubble views: id, scene (7 video, 13 voice red packet, 8 install an app, 9 open an app), title, times, pause in seconds, coins, vouchers. */
    static final Object[][] BUBBLES = {
            {201L, 7, "视频红包", 5, 60, 0, 0},
            {203L, 13, "语音红包", 3, 60, 0, 0},
            {204L, 8, "试玩应用", 3, 0, 500, 1},
            {205L, 9, "打开微信", 1, 0, 200, 0},
    };
    /** The app that the open-an-app bubble opens. */
    static final String LAHUO_PACKAGE = "com.tencent.mm";
    static final int REDRAIN_ROUNDS = 5;
    static final int REDRAIN_PAUSE = 300;
    /** The task centre's voice red packet row, which the voice bubble leads to. */
    static final long VOICE_TASK = 107L;
    static final long KANZHUAN_TASK = 108L;
    /** Read any article: a news ball's round counts it. */
    static final long READ_TASK = 111L;
    /** A reading ball pays BALL_COINS per read and a red packet after BALL_CYCLE reads. */
    static final int BALL_COINS = 10;
    static final int BALL_CYCLE = 5;
    /** Watch-to-earn channels: id, name, Baidu channel id, coins. */
    static final Object[][] KANZHUAN = {
            {301L, "热点资讯", "1022", 300},
            {302L, "搞笑视频", "1057", 300},
            {303L, "健康生活", "1043", 300},
    };
    static final int WITHDRAWALS_A_DAY = 3;
    /** Cash options: id, type (1 coins, 2 vouchers, 3 coins and vouchers), coins, yuan, vouchers, tips type (2 once only). */
    static final Object[][] CASH = {
            {1, 1, 3000L, "0.3", 0L, 2},
            {2, 1, 10000L, "1", 0L, 1},
            {3, 1, 50000L, "5", 0L, 1},
            {4, 2, 0L, "0.5", 5L, 1},
            {5, 3, 100000L, "10", 10L, 1},
    };
    static final int PHONE_LEVELS = 30;
    /** Cash red packet: 100 yuan to gather within a day, FEN_OPENINGS videos a day. */
    static final long FEN_TARGET = 100L * COINS_PER_YUAN;
    static final int FEN_OPENINGS = 20;
    static final int FEN_SECONDS = 24 * 3600;

    final BackendServer server;
    /** Everyone's completed cash red packets, newest last. */
    final List<JsonObject> fenCashLog = new ArrayList<>();

    AppTasks(BackendServer server) {
        this.server = server;
    }

    JsonObject route(BackendServer.User u, String path, JsonObject p) {
        switch (path) {
            case "taskbubble/index":
                return ok(bubbles(u));
            case "redrain/index":
                return ok(redrain(u));
            case "redrain/award":
                return redrainAward(u, p);
            case "taskfloatball/index":
                return ok(ball(u, (int) num(p, "id", 0), 0));
            case "taskfloatball/ball_award":
                return ballRead(u, p);
            case "taskfloatball/ball_upgrade":
                return ballPacket(u, p);
            case "taskfloatball/ball_sub":
                return ok(kanzhuan(u));
            case "taskfloatball/ball_sub_send":
                return kanzhuanSend(u, p);
            case "taskfloatball/ball_times":
                return readingStep(u, p);
            case "taskfloatball/ball_times_num":
                return readingSeconds(u, p);
            case "cashinfo/home103":
                return ok(cashHome(u));
            case "cashinfo/cashout103":
                return cashOut(u, p);
            case "mycenter/record_log":
                return ok(records(u, p));
            case "taskcenter/tips":
                return ok(tips());
            case "taskcenter/fragment":
                return ok(phone(u));
            case "taskcenter/send_fragment":
                return phoneSend(u, p);
            case "taskcenter/lx_send_award":
                return appAward(u, str(p, "logid", ""), 8, str(p, "package_name", ""));
            case "taskcenter/lh_send_award":
                // tag 3: the app to open was not found on the phone, so there is nothing to pay
                return num(p, "tag", 0) == 3 ? fail("未找到应用") : appAward(u, str(p, "logid", ""), 9, LAHUO_PACKAGE);
            case "taskcenter/voice_red_award":
                return voiceAward(u, p);
            case "taskcenter/xs_award_send":
                return newUserAward(u, p);
            case "prevention/black_app":
                return ok(blackApp(u));
            case "fenretro/index":
                return ok(fenIndex(u));
            case "fenretro/start_million_red":
                return fenStart(u);
            case "fenretro/award":
                return fenAward(u, p);
            case "fenretro/cash_log":
                return ok(listOf(fenCashLog));
            case "fenretro/mem_log":
                return ok(listOf(u.fenMemLog));
            default:
                return null;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- home bubbles ----

    static Object[] bubble(long id) {
        for (Object[] b : BUBBLES) {
            if ((Long) b[0] == id) {
                return b;
            }
        }
        return null;
    }

    /** {vtimes, status (1 open, 3 limit or claimable, 4 done), ready again at} of a bubble today. */
    static long[] bubbleState(BackendServer.User u, long id) {
        return u.bubbles.computeIfAbsent(id, k -> new long[]{0, 1, 0});
    }

    static String logid(BackendServer.User u, long id) {
        return "b" + u.number + "-" + id + "-" + u.day;
    }

    JsonObject bubbles(BackendServer.User u) {
        JsonArray list = new JsonArray();
        for (Object[] b : BUBBLES) {
            long id = (Long) b[0];
            int scene = (Integer) b[1];
            long[] s = bubbleState(u, id);
            if (scene == 13) {
                // the voice bubble shows the voice red packet row: open until its times are done
                int[] t = u.tasks.get(VOICE_TASK);
                s[0] = t[0];
                s[1] = t[1] == 1 ? 1 : 4;
                s[2] = t[2];
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("logid", logid(u, id));
            item.addProperty("title", (String) b[2]);
            item.addProperty("desc", (String) b[2]);
            item.addProperty("icon", "");
            item.addProperty("scene", scene);
            item.addProperty("task_status", (int) s[1]);
            item.addProperty("times", (Integer) b[3]);
            item.addProperty("vtimes", s[0]);
            item.addProperty("jg_time", (Integer) b[4]);
            item.addProperty("sy_time", Math.max(0, s[2] - now()));
            item.addProperty("amount", (Integer) b[5]);
            item.addProperty("txq_num", (Integer) b[6]);
            item.addProperty("show_amount", "+" + b[5]);
            item.addProperty("show_txq_num", String.valueOf(b[6]));
            item.addProperty("show_style", 1);
            item.addProperty("high_icon", 0);
            item.addProperty("packagename", scene == 9 ? LAHUO_PACKAGE : "");
            list.add(item);
        }
        // the card below the bubbles shows the first daily task not yet claimed
        JsonArray index = new JsonArray();
        for (Object[] t : BackendServer.DAILY_TASKS) {
            int[] s = u.tasks.get((Long) t[0]);
            if (s[1] != 4) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (Long) t[0]);
                item.addProperty("scene", (Integer) t[1]);
                item.addProperty("title", (String) t[2]);
                item.addProperty("icon", "");
                item.addProperty("times", (Integer) t[3]);
                item.addProperty("vtimes", s[0]);
                item.addProperty("task_status", s[1]);
                item.addProperty("amount", (Integer) t[4]);
                item.addProperty("show_amount", t[4] + "金币");
                index.add(item);
                break;
            }
        }
        JsonObject d = new JsonObject();
        d.add("task_list", list);
        d.add("index_list", index);
        return d;
    }

    /** Why a video bubble pays nothing now (at its limit or in its pause), or null. */
    String bubbleBlocked(BackendServer.User u, long id) {
        Object[] b = bubble(id);
        if (b == null || (Integer) b[1] != 7) {
            return null;
        }
        long[] s = bubbleState(u, id);
        if (s[1] != 1) {
            return "气泡视频已达上限";
        }
        return s[2] > now() ? "气泡还需等待" + (s[2] - now()) + "秒" : null;
    }

    /** A reward video watched: unlocks the install-an-app bubble by one; from a video bubble, counts it and starts the bubble's pause. */
    void bubbleVideo(BackendServer.User u, long id) {
        for (Object[] other : BUBBLES) {
            if ((Integer) other[1] == 8) {
                bubbleState(u, (Long) other[0])[0]++;
            }
        }
        Object[] b = bubble(id);
        if (b == null || (Integer) b[1] != 7) {
            return;
        }
        long[] s = bubbleState(u, id);
        s[0]++;
        s[2] = now() + (Integer) b[4];
        if (s[0] >= (Integer) b[3]) {
            s[1] = 3;
        }
    }

    /** Pays an invited app's bubble once: scene 8 after its videos and with an app picked, scene 9 for opening its app. */
    JsonObject appAward(BackendServer.User u, String logid, int scene, String pkg) {
        for (Object[] b : BUBBLES) {
            long id = (Long) b[0];
            if ((Integer) b[1] != scene || !logid(u, id).equals(logid)) {
                continue;
            }
            long[] s = bubbleState(u, id);
            if (s[1] == 4) {
                return fail("奖励已领取");
            }
            if (s[0] < (Integer) b[3] && scene == 8) {
                return fail("还需看" + ((Integer) b[3] - s[0]) + "个视频");
            }
            if (pkg.isEmpty()) {
                return fail("请选择应用");
            }
            s[0] = (Integer) b[3];
            s[1] = 4;
            u.addCoins((Integer) b[5], (String) b[2]);
            u.addVouchers((Integer) b[6], (String) b[2]);
            JsonObject d = new JsonObject();
            d.addProperty("amount", (Integer) b[5]);
            d.addProperty("txq_num", (Integer) b[6]);
            return ok(d);
        }
        return fail("任务不存在");
    }

    // ---- red rain ----

    JsonObject redrain(BackendServer.User u) {
        JsonObject rain = new JsonObject();
        rain.addProperty("sy_num", u.redrainLeft);
        rain.addProperty("cdtime", REDRAIN_PAUSE);
        JsonObject d = new JsonObject();
        d.add("red_rain", rain);
        return d;
    }

    /**
     * One round of red rain after its video: the video's coins and a voucher. The pause between
     * rounds is the app's, counted from the rain's show (cdtime), which the server doesn't see.
     */
    JsonObject redrainAward(BackendServer.User u, JsonObject p) {
        if (u.redrainLeft <= 0) {
            return fail("今日红包雨已结束");
        }
        u.redrainLeft--;
        long coins = videoCoins(p);
        u.addCoins(coins, "红包雨");
        u.addVouchers(1, "红包雨");
        JsonObject d = new JsonObject();
        d.addProperty("award", coins);
        d.addProperty("txq_num", 1);
        d.addProperty("sy_num", u.redrainLeft);
        return ok(d);
    }

    // ---- reading balls, watch-to-earn, timed reading ----

    JsonObject ball(BackendServer.User u, int type, long credit) {
        JsonObject d = new JsonObject();
        d.addProperty("credit", credit);
        d.addProperty("credit_type", 1);
        d.addProperty("cycle", BALL_CYCLE);
        d.addProperty("cycle_read_num", u.ballReads.getOrDefault(type, 0));
        return d;
    }

    /** One round read beside a ball: a few coins, until the cycle is full and the red packet waits. */
    JsonObject ballRead(BackendServer.User u, JsonObject p) {
        int type = (int) num(p, "id", 0);
        int reads = u.ballReads.getOrDefault(type, 0);
        if (reads >= BALL_CYCLE) {
            return fail("请先领取红包");
        }
        u.ballReads.put(type, reads + 1);
        u.addCoins(BALL_COINS, "阅读奖励");
        if (type == 1) {
            BackendServer.step(u.tasks.get(READ_TASK), BackendServer.task(READ_TASK));
        }
        return ok(ball(u, type, BALL_COINS));
    }

    /** The ball's red packet, after its video: the video's coins, and a new cycle. */
    JsonObject ballPacket(BackendServer.User u, JsonObject p) {
        int type = (int) num(p, "id", 0);
        if (u.ballReads.getOrDefault(type, 0) < BALL_CYCLE) {
            return fail("红包还未解锁");
        }
        long coins = videoCoins(p);
        u.ballReads.put(type, 0);
        u.addCoins(coins, "阅读红包");
        return ok(ball(u, type, coins));
    }

    JsonObject kanzhuan(BackendServer.User u) {
        JsonArray list = new JsonArray();
        for (Object[] k : KANZHUAN) {
            JsonObject item = new JsonObject();
            item.addProperty("id", (Long) k[0]);
            item.addProperty("name", (String) k[1]);
            item.addProperty("desc", "浏览" + k[1] + "领金币");
            item.addProperty("show_amount", "+" + k[3]);
            item.addProperty("target", (String) k[2]);
            item.addProperty("status", u.kanzhuanDone.contains((Long) k[0]) ? 2 : 1);
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("task_list", list);
        return d;
    }

    JsonObject kanzhuanSend(BackendServer.User u, JsonObject p) {
        long id = num(p, "id", -1);
        for (Object[] k : KANZHUAN) {
            if ((Long) k[0] == id) {
                if (!u.kanzhuanDone.add(id)) {
                    return fail("今日已领取");
                }
                u.addCoins((Integer) k[3], (String) k[1]);
                BackendServer.step(u.tasks.get(KANZHUAN_TASK), BackendServer.task(KANZHUAN_TASK));
                JsonObject d = new JsonObject();
                d.addProperty("amount", (Integer) k[3]);
                d.addProperty("txq_num", 0);
                return ok(d);
            }
        }
        return fail("任务不存在");
    }

    /** One article or video of a reading task ("id") finished: a step of that task. */
    JsonObject readingStep(BackendServer.User u, JsonObject p) {
        long id = num(p, "id", -1);
        int[] state = u.tasks.get(id);
        if (state == null) {
            return fail("任务不存在");
        }
        BackendServer.step(state, BackendServer.task(id));
        return ok(progress(state, BackendServer.task(id)));
    }

    /** Seconds watched so far of a timed reading task, whose times are seconds. */
    JsonObject readingSeconds(BackendServer.User u, JsonObject p) {
        long id = num(p, "id", -1);
        int[] state = u.tasks.get(id);
        if (state == null) {
            return fail("任务不存在");
        }
        int times = (Integer) BackendServer.task(id)[3];
        if (state[1] == 1) {
            state[0] = (int) Math.max(state[0], Math.min(times, num(p, "num", 0)));
            state[1] = state[0] >= times ? 3 : 1;
        }
        return ok(progress(state, BackendServer.task(id)));
    }

    static JsonObject progress(int[] state, Object[] task) {
        JsonObject d = new JsonObject();
        d.addProperty("times", (Integer) task[3]);
        d.addProperty("vtimes", state[0]);
        d.addProperty("task_status", state[1]);
        return d;
    }

    // ---- withdrawals and records ----

    JsonObject cashHome(BackendServer.User u) {
        JsonArray cash = new JsonArray();
        for (Object[] c : CASH) {
            int id = (Integer) c[0];
            if ((Integer) c[5] == 2 && u.cashOptionsUsed.contains(id)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("cash_id", id);
            o.addProperty("cash_type", (Integer) c[1]);
            o.addProperty("amount", (Long) c[2]);
            o.addProperty("amount_rmb", (String) c[3]);
            o.addProperty("actual_rmb", (String) c[3]);
            o.addProperty("welfare_rmb", (String) c[3]);
            o.addProperty("content", (Integer) c[5] == 2 ? "新人专享，仅限一次" : "每日可提现" + WITHDRAWALS_A_DAY + "次");
            o.addProperty("tips_type", (Integer) c[5]);
            if ((Long) c[4] > 0) {
                JsonObject txq = new JsonObject();
                txq.addProperty("name", "集满" + c[4] + "张提现券");
                txq.addProperty("num", (Long) c[4]);
                o.add("txq_task", txq);
            }
            cash.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("credit", u.credits);
        d.addProperty("credit_content", u.credits + "≈" + yuan(u.credits) + "元");
        d.addProperty("welfare", yuan(u.cash));
        d.addProperty("wxkf", "kefu" + u.invitecode().substring(2));
        d.addProperty("weixin", u.nickname == null ? "" : u.nickname);
        d.addProperty("txflag", WITHDRAWALS_A_DAY);
        d.addProperty("today_txflag", u.withdrawalsToday);
        d.add("cash", cash);
        return d;
    }

    /** Withdraws a cash option: takes its coins (types 1, 3) or welfare cash (type 2) and vouchers, and logs it. */
    JsonObject cashOut(BackendServer.User u, JsonObject p) {
        int id = (int) num(p, "cash_id", -1);
        Object[] c = null;
        for (Object[] o : CASH) {
            if ((Integer) o[0] == id) {
                c = o;
            }
        }
        if (c == null) {
            return fail("提现档位不存在");
        }
        if (u.openid == null) {
            return fail("请先绑定微信");
        }
        if (u.withdrawalsToday >= WITHDRAWALS_A_DAY) {
            return fail("今日提现次数已用完");
        }
        if ((Integer) c[5] == 2 && u.cashOptionsUsed.contains(id)) {
            return fail("新人专享已提现");
        }
        long coins = (Long) c[2];
        long vouchers = (Long) c[4];
        long money = new java.math.BigDecimal((String) c[3]).multiply(java.math.BigDecimal.valueOf(COINS_PER_YUAN)).longValue();
        int type = (Integer) c[1];
        if (type != 2 && u.credits < coins) {
            return fail("金币不足");
        }
        if (type == 2 && u.cash < money) {
            return fail("现金余额不足");
        }
        if (vouchers > 0 && u.vouchers < vouchers) {
            return fail("提现券不足");
        }
        if (type == 2) {
            u.cash -= money;
        } else {
            u.credits -= coins;
            u.record(1, "提现", "-" + coins);
        }
        if (vouchers > 0) {
            u.addVouchers(-vouchers, "提现");
        }
        u.withdrawalsToday++;
        u.cashOptionsUsed.add(id);
        u.record(3, "微信提现" + c[3] + "元", "-" + c[3]);
        JsonObject d = new JsonObject();
        d.addProperty("cash_id", id);
        d.addProperty("money", (String) c[3]);
        return ok(d);
    }

    /** A page (20 lines, newest first) of the records of a type. */
    JsonObject records(BackendServer.User u, JsonObject p) {
        List<JsonObject> all = u.records.getOrDefault((int) num(p, "type", 1), new ArrayList<>());
        int page = (int) Math.max(1, num(p, "page", 1));
        JsonArray list = new JsonArray();
        int from = all.size() - 1 - (page - 1) * 20;
        for (int i = from; i >= 0 && i > from - 20; i--) {
            list.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("has_more", from - 20 >= 0 ? 1 : 0);
        return d;
    }

    /** The latest withdrawals of everyone, as news lines. */
    JsonObject tips() {
        JsonArray list = new JsonArray();
        for (BackendServer.User other : server.users.values()) {
            for (JsonObject r : other.records.getOrDefault(3, new ArrayList<>())) {
                JsonObject t = new JsonObject();
                String name = other.nickname == null || other.nickname.isEmpty() ? "用户" + other.invitecode() : other.nickname;
                t.addProperty("nickname", name.charAt(0) + "**");
                t.addProperty("title", "成功" + str(r, "title", ""));
                list.add(t);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    // ---- phone fragments ----

    JsonObject phone(BackendServer.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("can_challenge", !u.phoneToday && u.phoneLevel < PHONE_LEVELS);
        d.addProperty("current_challenge_level", u.phoneLevel);
        return d;
    }

    /** Today's challenge level, after its video: the video's coins and the level's fragments. */
    JsonObject phoneSend(BackendServer.User u, JsonObject p) {
        if (u.phoneToday || u.phoneLevel >= PHONE_LEVELS) {
            return fail("今日已闯关，明日再来");
        }
        u.phoneToday = true;
        u.phoneLevel++;
        long coins = videoCoins(p);
        long pieces = 10 + u.phoneLevel;
        u.addCoins(coins, "闯关领碎片");
        u.fragments += pieces;
        u.record(4, "第" + u.phoneLevel + "关", "+" + pieces);
        JsonObject d = phone(u);
        d.addProperty("award", coins);
        d.addProperty("txq_num", 0);
        d.addProperty("fragment_award", pieces);
        return ok(d);
    }

    // ---- voice, new user, black apps ----

    /** The voice task's award for a step of a voice ad that the voice-ad API handed out; each step once. */
    JsonObject voiceAward(BackendServer.User u, JsonObject p) {
        String tag = str(p, "tag_id", "");
        if (!server.voiceAds.knowsTag(tag)) {
            return fail("语音任务不存在");
        }
        if (!u.paidOnce.add("voice:" + tag + ":" + str(p, "step_num", "0"))) {
            return fail("奖励已领取");
        }
        // the first award of a voice ad counts a time of the voice red packet row and starts its pause
        if (u.paidOnce.add("voicetask:" + tag)) {
            int[] t = u.tasks.get(VOICE_TASK);
            BackendServer.step(t, BackendServer.task(VOICE_TASK));
            t[2] = (int) now() + (Integer) BackendServer.task(VOICE_TASK)[5];
        }
        // what the ad's pages show (TaskLormeTecListener.getRewardInfo: iCPM * 5 coins, iCPM / 2
        // vouchers), from the ecpm sent as iCPM / 100
        double icpm = Double.parseDouble(str(p, "ecpm", "0")) * 100;
        long coins = Math.round(icpm * 5);
        int vouchers = (int) (icpm * 0.5);
        u.addCoins(coins, "语音红包");
        u.addVouchers(vouchers, "语音红包");
        JsonObject d = new JsonObject();
        d.addProperty("amount", coins);
        d.addProperty("txq_num", vouchers);
        return ok(d);
    }

    /** The new user's award, once: 3000 coins and the video's worth. */
    JsonObject newUserAward(BackendServer.User u, JsonObject p) {
        if (!u.paidOnce.add("xs")) {
            return fail("新人奖励已领取");
        }
        long coins = 3000 + videoCoins(p);
        u.addCoins(coins, "新人奖励");
        u.addVouchers(1, "新人奖励");
        JsonObject d = new JsonObject();
        d.addProperty("amount", coins);
        d.addProperty("txq_num", 1);
        return ok(d);
    }

    JsonObject blackApp(BackendServer.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("is_black", 0);
        d.add("list", new JsonArray());
        return d;
    }

    // ---- cash red packet ----

    JsonObject fenIndex(BackendServer.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("money", u.fenMoney);
        d.addProperty("cash_money", u.fenTarget);
        d.addProperty("current_money", u.fenCurrent);
        d.addProperty("can_do_num", u.fenLeft);
        d.addProperty("sy_time", Math.max(0, u.fenEnd - now()));
        return d;
    }

    /** Starts a round: most of the packet at once, the rest by videos within a day. */
    JsonObject fenStart(BackendServer.User u) {
        if (u.fenEnd > now()) {
            return fail("红包进行中");
        }
        u.fenTarget = FEN_TARGET;
        u.fenMoney = FEN_TARGET * 8 / 10;
        u.fenCurrent = u.fenMoney;
        u.fenEnd = now() + FEN_SECONDS;
        u.fenMemLog.clear();
        u.fenMemLog.add(fenLog(u.fenMoney));
        return ok(fenIndex(u));
    }

    /** One opening after a video: half of what is missing; at the full sum the cash is paid and the round ends. */
    JsonObject fenAward(BackendServer.User u, JsonObject p) {
        if (u.fenEnd <= now()) {
            return fail("红包已结束");
        }
        if (u.fenLeft <= 0) {
            return fail("今日已达上限，明日再来");
        }
        u.fenLeft--;
        long missing = u.fenTarget - u.fenMoney;
        long add = missing <= 100 ? missing : Math.max(1, missing / 2);
        u.fenMoney += add;
        u.fenCurrent = add;
        u.fenMemLog.add(fenLog(add));
        JsonObject d = new JsonObject();
        d.addProperty("award", yuan(add));
        if (u.fenMoney >= u.fenTarget) {
            u.cash += u.fenTarget;
            JsonObject line = new JsonObject();
            line.addProperty("nickname", u.nickname == null ? "用户" + u.invitecode() : u.nickname);
            line.addProperty("avatar", u.avatar == null ? "" : u.avatar);
            line.addProperty("adddate", LocalDateTime.now().toLocalDate().toString());
            fenCashLog.add(line);
            u.fenTarget = 0;
            u.fenEnd = 0;
        }
        d.addProperty("money", u.fenMoney);
        d.addProperty("current_money", u.fenCurrent);
        d.addProperty("can_do_num", u.fenLeft);
        d.addProperty("sy_time", Math.max(0, u.fenEnd - now()));
        return ok(d);
    }

    static JsonObject fenLog(long award) {
        JsonObject line = new JsonObject();
        line.addProperty("adddate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        line.addProperty("award", award);
        return line;
    }

    /** Newest first. */
    static JsonArray listOf(List<JsonObject> lines) {
        JsonArray a = new JsonArray();
        for (int i = lines.size() - 1; i >= 0; i--) {
            a.add(lines.get(i));
        }
        return a;
    }
}
