package app.live.room;

import app.network2.AdRepository;
import app.common.MapBuilder;

import java.util.HashMap;

/**
 * Runnable for one poll of live-room data.
 */
public final class LoadAdRunnable implements Runnable {
    public final LiveVideoView page;

    @Override
    public final void run() {
        // When the page is not destroyed, it requests data newer than lastMsgId for this ad. The
        // call is stored on the page and enqueued with a callback bound to that page.
        if (!page.isDestroyed) {
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> map = MapBuilder.mapOf("adId", page.adDetail.adId, "maxMsgId", page.lastMsgId);
            page.pollRequest = repository.adService.getLiveData(repository.buildParams(map));
            page.pollRequest.enqueue(new LiveVideoDataCallback(page));
        }
    }

    public LoadAdRunnable(LiveVideoView page) {
        this.page = page;
    }
}
