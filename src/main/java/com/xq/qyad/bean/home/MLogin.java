package com.xq.qyad.bean.home;

/** The logged-in user as stored on the device. */
public class MLogin {
    private String nickname;
    private String avatar;
    private String invitecode;
    /**
     * The flags are ints, not booleans.
     */
    private int is_wx_bind;
    private int is_xs_award;
    private int is_tuiguang;

    public String getNickname() {
        return nickname;
    }

    /**
     * Only nickname, avatar and is_wx_bind have setters. The other fields keep the values they
     * were loaded with.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getIs_wx_bind() {
        return is_wx_bind;
    }

    public void setIs_wx_bind(int is_wx_bind) {
        this.is_wx_bind = is_wx_bind;
    }

    public int getIs_xs_award() {
        return is_xs_award;
    }

    public int getIs_tuiguang() {
        return is_tuiguang;
    }
}
