/*
 * When the interstitial ad closes, all callbacks registered on the shared InterstitialAdManager
 * instance are cleared. The constructor keeps no reference to the activity.
 */
package app.dialog.click;

import app.ad.InterstitialAdManager;

import com.xq.qyad.ui.dialog.LaxinDialogActivity;

public class LaxinInterstitialCloseListener implements InterstitialAdManager.InterstitialCloseListener {

    public LaxinInterstitialCloseListener(LaxinDialogActivity activity) {
    }

    @Override
    public void onInterstitialAdClose() {
        InterstitialAdManager.getInstance().clearCallbacks();
    }

}
