// Stand-in for the AnyThink (TopOn) SDK's ad info: what an ad callback says about the ad that was
// shown (its eCPM, the network that filled it and that network's placement id).
package com.anythink.core.api;

/**
 * Facts about one served ad. The stand-in fills every ad itself, so the network is
 * {@link #STAND_IN_NETWORK_FIRM_ID}, the network placement is the placement the app asked for,
 * and the price is the one the stand-in bids for that ad format.
 */
public class ATAdInfo {
    /** The network id of ads served by the stand-in itself (no mediated network). */
    public static final int STAND_IN_NETWORK_FIRM_ID = 0;

    private static int lastShowId;

    private final String topOnPlacementId;
    private final String format;
    private final int networkFirmId;
    private final String networkPlacementId;
    private final double ecpm;
    private final String channel;
    private final String showId;

    public ATAdInfo(String topOnPlacementId, String format, double ecpm) {
        this.topOnPlacementId = topOnPlacementId;
        this.format = format;
        this.networkFirmId = STAND_IN_NETWORK_FIRM_ID;
        this.networkPlacementId = topOnPlacementId;
        this.ecpm = ecpm;
        this.channel = ATSDK.getChannel();
        synchronized (ATAdInfo.class) {
            this.showId = format + "-" + (++lastShowId);
        }
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    /** Price of this ad per thousand impressions, in yuan. */
    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "{\"id\":\"" + showId + "\",\"format\":\"" + format
                + "\",\"topon_placement\":\"" + topOnPlacementId
                + "\",\"network_firm_id\":" + networkFirmId
                + ",\"network_placement_id\":\"" + networkPlacementId
                + "\",\"ecpm\":" + ecpm + ",\"channel\":\"" + channel + "\"}";
    }
}
