/*
 * Process-wide singleton that holds the signed-in user's reward balances, video and double-reward
 * quotas, ad-slot ids and cached server config. Login data, the MTXTips list and the base config
 * are read lazily from shared preferences as JSON on first access. loadBaseConfig copies the
 * config into the plain public fields through applyBaseConfig. Every preference read goes through
 * the static appContext, so it must be set before any getter runs. The ad-id getters return an
 * empty string when the config or the id is missing.
 */
package app.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;

import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.tx.MTXTips;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 全局的数据
 */
public class AppState {
    public MLogin loginData;
    public String status = "0";
    public Long todayReward = 0L;
    public Long totalReward = 0L;

    public Long vouchers = 0L;
    public Long phoneFragments = 0L;
    public Boolean flag = false;
    public Boolean pendingFlag = false;
    public Boolean isBlack = false;
    //每日限制 50
    public int dailyVideoLimit = 50;
    //今日已经完成
    public int todayVideoCount;
    //双倍的次数
    public int todayDoubleNum;
    public int withdrawVideoType = 4;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile AppState instance = null;
    public int doubleLimitNum = 1;
    public boolean insertScreen = true;
    public MBaseConfig baseConfig;
    public MDoubleConfig doubleConfig;
    public ArrayList<MTXTips.MTXTipBean> txTips;
    //微信客服
    public String wxKefu;
    public long lastTimestamp;
    public String extraText;

    public AppState() {
    }

    public static AppState getInstance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }
        return instance;
    }

    public static Context appContext;

    public Context getContext() {
        return appContext;
    }

    public void setTodayReward(String vr) {
        try {
            // A null or non-numeric string only prints the stack trace, and todayReward keeps its
            // old value.
            todayReward = Long.parseLong(vr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the amount to both today's and the total reward, so the same amount must not also be
     * added to totalReward separately.
     */
    public void addTodayReward(long vr) {
        try {
            todayReward += vr;
            totalReward += vr;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPhoneFragments(long vr) {
        try {
            phoneFragments += vr;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTotalReward(String vr) {
        try {

            totalReward = Long.parseLong(vr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addVouchers(long vr) {
        try {
            vouchers += vr;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String formatTotalMoney() {
        // totalReward is counted in units of 1/10000. For example, 12345 gives 1.2345, which is
        // truncated to 1.23 and returned as "1.23". 10000 gives "1.0" because the result passes
        // through a double.
        Double sum = (double) totalReward / 10000;

        BigDecimal db;
        if (sum == null) {
            db = new BigDecimal("0.0");
        } else {
            db = new BigDecimal(Double.toString(sum));
        }
        // 保留两位小数，多余部分直接舍去
        return String.valueOf(db.divide(new BigDecimal("1"), 2,
                1).doubleValue());
    }

    //读取本地的 userinfo
    public MLogin getLoginData() {
        if (loginData == null) {
            // When nothing is stored, loginData stays null, so the next call reads the preferences
            // again.
            String spValue = AppUtils.getSharedValue(AppState.getInstance().getContext(), "qy_login_data", "").toString();
            if (!TextUtils.isEmpty(spValue)) {
                loginData = AppUtils.fromJson2(spValue, MLogin.class);
            }
        }
        return loginData;
    }

    public ArrayList<MTXTips.MTXTipBean> getTxTips() {
        // An empty cached list also triggers a reload from preferences, not only a null one.
        if (txTips == null || txTips.isEmpty()) {
            String spValue = AppUtils.getSharedValue(AppState.getInstance().getContext(), "qy_tx_tips_data", "").toString();
            if (!TextUtils.isEmpty(spValue)) {
                txTips = AppUtils.fromJson2(spValue, MTXTips.class).getList();
            }
        }
        if (txTips == null) {
            txTips = new ArrayList<>();
            return txTips;
        }
        if (txTips.size() < 2) {
            return txTips;
        }
        // Shuffles the cached list in place, so each call reorders the same list object that
        // earlier callers still hold.
        Collections.shuffle(txTips);
        return txTips;
    }

    /**
     * Does nothing once baseConfig is set. After replacing baseConfig, applyBaseConfig must be
     * called to refresh the derived fields.
     */
    public final void loadBaseConfig() {
        if (baseConfig == null) {
            String spValue = AppUtils.getSharedValue(AppState.getInstance().getContext(), "qy_base_config", "").toString();
            if (!TextUtils.isEmpty(spValue)) {
                baseConfig = AppUtils.fromJson2(spValue, MBaseConfig.class);
                applyBaseConfig();
            }
        }
    }

    /**
     * Requires baseConfig to be non-null. is_black and insert_screen count as true only when they
     * equal 1.
     */
    public final void applyBaseConfig() {
        isBlack = baseConfig.getIs_black() == 1;
        dailyVideoLimit = baseConfig.getToday_all_video();
        todayVideoCount = baseConfig.getToday_video();
        wxKefu = baseConfig.getWxkf();
        insertScreen = baseConfig.getInsert_screen() == 1;
        withdrawVideoType = baseConfig.getTixian_video_type();
        doubleLimitNum = baseConfig.getDouble_limit_num();
        todayDoubleNum = baseConfig.getToday_double_num();
        baiduConfig = baseConfig.getBaidu_ad();
    }


    public MBaseConfig.BdConfig baiduConfig;


    //保存数据 到本地
    public void saveLoginData(MLogin ld) {
        // The in-memory copy is set before writing, so getLoginData returns ld straight away
        // without rereading preferences.
        loginData = ld;
        String spValue = AppUtils.toJson2(ld);
        Logger2.log(Log.VERBOSE, "QYSPUtils", "setLoginData -> " + spValue);
        AppUtils.putSharedValue(AppState.getInstance().getContext(), "qy_login_data", spValue);
    }

    /**
     * Returns "" rather than null when the ad config is missing or its id is null or empty. The
     * two getters below follow the same rule.
     */
    public String getZxAdId() {
        if (getBaiduConfig() != null) {
            String vZxId = getBaiduConfig().getAd_zx_id();
            if (vZxId != null && !vZxId.isEmpty()) {
                return vZxId;
            }
        }
        return "";
    }

    public String getOtherAdId() {
        if (getBaiduConfig() != null) {
            String vOtherId = getBaiduConfig().getOther();
            if (vOtherId != null && !vOtherId.isEmpty()) {
                return vOtherId;
            }
        }
        return "";
    }

    public String getVideoAdId() {
        if (getBaiduConfig() != null) {
            String vOtherId = getBaiduConfig().getVideo();
            if (vOtherId != null && !vOtherId.isEmpty()) {
                return vOtherId;
            }
        }
        return "";
    }


    //获取 广告位的数据
    public MBaseConfig.BdConfig getBaiduConfig() {
        // If baseConfig is already loaded but carried no ad config, loadBaseConfig returns at once
        // and this method still returns null.
        if (baiduConfig == null || baseConfig == null) {
            loadBaseConfig();
        }
        return baiduConfig;
    }

    public boolean isRecent() {
        // True only within 50 seconds after lastTimestamp. The default of 0 always gives false.
        return lastTimestamp > 0 && (System.currentTimeMillis() - lastTimestamp) < 50_000;
    }

}
