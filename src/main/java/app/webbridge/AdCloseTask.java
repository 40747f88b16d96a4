/*
 * Runnable singleton that asks the shared activity stack manager to close the ad when run.
 */
package app.webbridge;

import app.util.ActivityStackManager;

public final class AdCloseTask implements Runnable {
    public static final AdCloseTask INSTANCE = new AdCloseTask();

    @Override
    public final void run() {
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
