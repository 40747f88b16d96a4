package com.xq.qyad.bean.config;

/** The app's base settings from the server: limits, switches, customer service and Baidu ad ids. */
public class MBaseConfig {
    private int is_black;
    private int today_all_video;
    private int today_video;
    private String wxkf;
    private int insert_screen;
    private int tixian_video_type;
    private int double_limit_num;
    private int today_double_num;
    private int is_flhb;
    private int is_txq;
    private int is_video_tips;
    /**
     * Stays null unless the reply fills it, so it must be checked before use.
     */
    private BdConfig baidu_ad;

    public int getIs_black() {
        return is_black;
    }

    public int getToday_all_video() {
        return today_all_video;
    }

    public int getToday_video() {
        return today_video;
    }

    public String getWxkf() {
        return wxkf;
    }

    public int getInsert_screen() {
        return insert_screen;
    }

    public int getTixian_video_type() {
        return tixian_video_type;
    }

    public int getDouble_limit_num() {
        return double_limit_num;
    }

    public int getToday_double_num() {
        return today_double_num;
    }

    /**
     * The only counter with a setter, so it can be updated locally without loading the settings
     * again.
     */
    public void setToday_double_num(int today_double_num) {
        this.today_double_num = today_double_num;
    }

    public int getIs_flhb() {
        return is_flhb;
    }

    public int getIs_txq() {
        return is_txq;
    }

    public int getIs_video_tips() {
        return is_video_tips;
    }

    public BdConfig getBaidu_ad() {
        return baidu_ad;
    }

    /** Baidu content ad ids: news feed, video feed and the rest. */
    public static class BdConfig {
        private String ad_zx_id;
        private String video;
        private String other;

        public String getAd_zx_id() {
            return ad_zx_id;
        }

        public String getVideo() {
            return video;
        }

        public String getOther() {
            return other;
        }
    }
}
