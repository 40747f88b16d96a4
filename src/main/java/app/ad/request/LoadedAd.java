/*
 * Immutable bundle of what an ad load produced: the slot, the login result, a single or a multiple
 * ad detail, and an ad count. BaseAd and its subclasses read whichever detail is not null for
 * prices, and the login result for counts.
 */
package app.ad.request;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class LoadedAd {
    public final AdSlot adSlot;

    public final LoginResult loginResult;

    public final SingleAdDetailResult singleAdDetail;

    public final MultipleRewardAdResult multipleAdDetail;
    public final int adNum;

    public LoadedAd(AdSlot adSlot, LoginResult loginResult, SingleAdDetailResult singleAdDetail, MultipleRewardAdResult multipleAdDetail, int adNum) {
        this.adSlot = adSlot;
        this.loginResult = loginResult;
        this.singleAdDetail = singleAdDetail;
        this.multipleAdDetail = multipleAdDetail;
        this.adNum = adNum;
    }
}
