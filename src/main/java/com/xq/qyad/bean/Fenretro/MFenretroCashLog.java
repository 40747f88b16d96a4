package com.xq.qyad.bean.Fenretro;

/** One line of the cash red packet's payout log. */
public class MFenretroCashLog {
    private String nickname;
    private String avatar;
    /**
     * Left as the server's string; it is not parsed here.
     */
    private String adddate;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAdddate() {
        return adddate;
    }
}
