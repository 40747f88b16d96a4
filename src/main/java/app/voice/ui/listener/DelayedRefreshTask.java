package app.voice.ui.listener;

/**
 * Scrolls the landing page to its computed distance, then applies the quit transition at full
 * progress.
 */
public class DelayedRefreshTask implements Runnable {
    public final MultipleRewardLandingActivity target;

    public DelayedRefreshTask(MultipleRewardLandingActivity multipleRewardLandingActivity) {
        this.target = multipleRewardLandingActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        MultipleRewardLandingActivity multipleRewardLandingActivity = this.target;
        multipleRewardLandingActivity.scrollToOffset(multipleRewardLandingActivity.getScrollDistance());
        this.target.applyQuitTransition(1.0f);
    }
}
