package com.xq.qyad.bean.home;

/** Reply of the red rain index. */
public class CRedrainDataBean {
    /**
     * red_rain may be null if the reply has none.
     */
    private CRedrainBean red_rain;

    public CRedrainBean getRed_rain() {
        return red_rain;
    }
}
