// Stand-in for the AnyThink (TopOn) SDK's ad status: whether a loaded ad is waiting to be shown.
package com.anythink.core.api;

/**
 * The state of a placement's cache at the moment it was asked.
 */
public class ATAdStatusInfo {
    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
