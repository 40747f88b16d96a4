// Part of the stand-in for the app's servers (see BackendServer): the quiz, idiom and lottery
// hosts that app.net.request.ApiRequest calls directly, and the lottery wheel's index.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/** Quiz questions with their answers checked, idioms with their words, and lottery draws. */
final class Games {

    static final int QUIZ_A_DAY = 20;
    static final int DRAWS_A_DAY = 10;

    /** Quiz questions: question, two answers, the index of the right one. */
    static final Object[][] QUESTIONS = {
            {"一年有几个季节？", "四个", "五个", 0},
            {"彩虹通常有几种颜色？", "五种", "七种", 1},
            {"一天有多少个小时？", "二十四个", "十二个", 0},
            {"三角形有几条边？", "四条", "三条", 1},
            {"大熊猫最爱吃什么？", "竹子", "苹果", 0},
            {"一周有几天？", "六天", "七天", 1},
            {"水结成冰的温度是多少摄氏度？", "0度", "10度", 0},
            {"地球绕着什么转？", "月亮", "太阳", 1},
    };

    /** Idioms: the idiom, its explanation and its source. */
    static final String[][] IDIOMS = {
            {"画蛇添足", "比喻做了多余的事，反而不恰当。", "《战国策·齐策二》"},
            {"守株待兔", "比喻死守狭隘经验，不知变通。", "《韩非子·五蠹》"},
            {"亡羊补牢", "出了问题以后想办法补救，可以防止继续受损失。", "《战国策·楚策四》"},
            {"井底之蛙", "比喻见识狭窄的人。", "《庄子·秋水》"},
            {"掩耳盗铃", "比喻自己欺骗自己。", "《吕氏春秋·自知》"},
            {"刻舟求剑", "比喻拘泥成法，不知变通。", "《吕氏春秋·察今》"},
            {"自相矛盾", "比喻说话做事前后抵触。", "《韩非子·难一》"},
    };
    /** The idiom grid is 6 columns by 4 rows; the first idiom of a question fills row 1, the second row 3. */
    static final int ROW1 = 7;
    static final int ROW3 = 19;

    final BackendServer server;
    private long nextLogid = 1000;

    Games(BackendServer server) {
        this.server = server;
    }

    JsonObject route(BackendServer.User u, String path, JsonObject p) {
        switch (path) {
            case "wenda/quesindex":
                return quizIndex(u);
            case "wenda/answerques":
                return quizAnswer(u, p);
            case "bu/idiom":
                return idiom(u);
            case "bu/submit_idiom":
                return idiomAnswer(u, p);
            case "selvelio/getpan":
                return draw(u);
            case "selvelio/qp_index":
                JsonObject d = new JsonObject();
                d.addProperty("cdnum", u.drawsLeft);
                return ok(d);
            default:
                return null;
        }
    }

    /** These hosts answer with status and msg beside the fields, not inside "data". */
    static JsonObject reply(int status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    long openLog(BackendServer.User u) {
        long logid = ++nextLogid;
        u.openLogs.put(logid, logid);
        return logid;
    }

    // ---- quiz ----

    static JsonObject question(int qid) {
        Object[] q = QUESTIONS[qid - 1];
        JsonObject d = new JsonObject();
        d.addProperty("itemid", qid);
        d.addProperty("question", (String) q[0]);
        d.addProperty("ask1", (String) q[1]);
        d.addProperty("ask2", (String) q[2]);
        return d;
    }

    JsonObject quizIndex(BackendServer.User u) {
        if (u.quizLeft <= 0) {
            return reply(0, "今日答题次数已用完");
        }
        if (u.quizQid == 0) {
            u.quizQid = 1;
        }
        JsonObject r = reply(1, "success");
        r.addProperty("next", u.quizNext);
        r.addProperty("realnum", u.quizRight);
        r.addProperty("synum", u.quizLeft);
        r.add("quesdata", question(u.quizQid));
        return r;
    }

    /** Checks the answer to the question on screen; a right one opens an award log for the video after it. */
    JsonObject quizAnswer(BackendServer.User u, JsonObject p) {
        if (u.quizLeft <= 0) {
            return reply(0, "今日答题次数已用完");
        }
        int qid = (int) num(p, "qid", -1);
        if (qid != u.quizQid) {
            return reply(0, "题目已过期");
        }
        Object[] q = QUESTIONS[qid - 1];
        String right = (String) q[1 + (Integer) q[3]];
        boolean correct = right.equals(str(p, "answer", ""));
        u.quizLeft--;
        u.quizNext++;
        u.quizQid = qid % QUESTIONS.length + 1;
        JsonObject r = reply(1, "success");
        r.addProperty("is_correct", correct ? 1 : 0);
        if (correct) {
            u.quizRight++;
            r.addProperty("logid", openLog(u));
        }
        r.addProperty("answer_title", correct ? "回答正确" : "回答错误");
        r.addProperty("true_answer", "正确答案：" + right);
        r.addProperty("next", u.quizNext);
        r.addProperty("realnum", u.quizRight);
        r.addProperty("synum", u.quizLeft);
        r.add("quesdata", question(u.quizQid));
        return r;
    }

    // ---- idioms ----

    /** A question is a pair of idioms in a row; the third character of the first one is the gap. */
    static String gap(int id) {
        return IDIOMS[id - 1][0].substring(2, 3);
    }

    /** The grid words and the four choices of question id. */
    static void fillQuestion(JsonObject r, int id, int hits) {
        String first = IDIOMS[id - 1][0];
        String second = IDIOMS[id % IDIOMS.length][0];
        JsonArray words = new JsonArray();
        for (int i = 0; i < 4; i++) {
            // the gap is sent as the marker "x", which the grid shows as an empty cell
            words.add(word(ROW1 + i, i == 2 ? "x" : first.substring(i, i + 1)));
            words.add(word(ROW3 + i, second.substring(i, i + 1)));
        }
        // the right word and the gaps of the next three questions, turned by the id
        JsonArray choices = new JsonArray();
        for (int i = 0; i < 4; i++) {
            choices.add(gap((id - 1 + (i + id) % 4) % IDIOMS.length + 1));
        }
        r.addProperty("idiom_id", id);
        r.add("words", words);
        r.add("answer_list", choices);
        r.addProperty("today_hits", hits);
    }

    static JsonObject word(int index, String w) {
        JsonObject o = new JsonObject();
        o.addProperty("index", index);
        o.addProperty("word", w);
        return o;
    }

    /** The explanation of question id's two idioms, the gap marked. */
    static void fillExplanation(JsonObject r, int id) {
        String[] a = IDIOMS[id - 1];
        String[] b = IDIOMS[id % IDIOMS.length];
        r.addProperty("cy1", a[0].substring(0, 2) + "<font color='#FF5722'>" + a[0].charAt(2) + "</font>" + a[0].substring(3));
        r.addProperty("cy2", b[0]);
        r.addProperty("explain1", a[1]);
        r.addProperty("explain2", b[1]);
        r.addProperty("chu1", a[2]);
        r.addProperty("chu2", b[2]);
    }

    JsonObject idiom(BackendServer.User u) {
        if (u.idiomLeft <= 0) {
            return reply(0, "今日答题次数已用完");
        }
        if (u.idiomId == 0) {
            u.idiomId = 1;
        }
        JsonObject r = reply(1, "success");
        fillQuestion(r, u.idiomId, u.idiomLeft);
        fillExplanation(r, u.idiomId);
        return r;
    }

    /** Checks the word for the gap; the reply explains this question and carries the next one. */
    JsonObject idiomAnswer(BackendServer.User u, JsonObject p) {
        if (u.idiomLeft <= 0) {
            return reply(0, "今日答题次数已用完");
        }
        int id = (int) num(p, "idiom_id", -1);
        if (id != u.idiomId) {
            return reply(0, "题目已过期");
        }
        boolean correct = gap(id).equals(str(p, "answer", ""));
        u.idiomLeft--;
        u.idiomId = id % IDIOMS.length + 1;
        JsonObject r = reply(1, "success");
        r.addProperty("is_correct", correct ? 1 : 0);
        if (correct) {
            r.addProperty("logid", openLog(u));
        }
        fillExplanation(r, id);
        fillQuestion(r, u.idiomId, u.idiomLeft);
        return r;
    }

    // ---- lottery wheel ----

    /** A draw of the wheel; its prize is the reward video that follows (zp/ad_reward). */
    JsonObject draw(BackendServer.User u) {
        if (u.drawsLeft <= 0) {
            return reply(0, "今日抽奖次数已用完");
        }
        u.drawsLeft--;
        JsonObject r = reply(1, "success");
        r.addProperty("cdnum", u.drawsLeft);
        return r;
    }
}
