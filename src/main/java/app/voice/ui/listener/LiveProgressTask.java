/*
 * Advances the live page each time it runs. It moves at most one queued chat message into the
 * comment list, holding back unless a backlog builds. It then updates the reward countdown from
 * the video position and sends the live-success check once the position passes the required time.
 * It reads and writes the page's queue, adapter, timestamp and rewarded flag directly.
 */
package app.voice.ui.listener;

import android.os.SystemClock;
import android.widget.TextView;

import app.network2.AdRepository;
import app.voice.data.LiveCommentAdapter;
import app.voice.page.AdLandingRouter;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;

import java.util.Collections;

public class LiveProgressTask implements Runnable {
    public final LiveVideoBaseActivity page;

    public LiveProgressTask(LiveVideoBaseActivity liveVideoBaseActivity) {
        this.page = liveVideoBaseActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        TextView textView;
        String format;
        LiveVideoBaseActivity liveVideoBaseActivity = this.page;
        boolean insertNow = true;
        // A message is taken when more than 3 are waiting or more than 700 ms have passed since
        // the last take; e.g. with 2 waiting and 500 ms elapsed, nothing happens.
        if (liveVideoBaseActivity.imQueue.size() > 3 || SystemClock.elapsedRealtime() - liveVideoBaseActivity.lastClickTime > 700) {
            LiveVideoDataInfo.ImListDTO poll = liveVideoBaseActivity.imQueue.poll();
            if (poll != null) {
                LiveCommentAdapter liveCommentAdapter = liveVideoBaseActivity.messageAdapter;
                // When 3 or more are still waiting after a poll, a full data change is
                // notified instead of an insert.
                if (liveVideoBaseActivity.imQueue.size() >= 3) {
                    insertNow = false;
                }
                liveCommentAdapter.items.add(poll);
                if (insertNow) {
                    liveCommentAdapter.notifyItemInserted(liveCommentAdapter.items.size() - 1);
                } else {
                    liveCommentAdapter.notifyDataSetChanged();
                }
                // Scrolls to the last item so the newest message stays in view.
                liveVideoBaseActivity.messageList.scrollToPosition(liveVideoBaseActivity.messageAdapter.items.size() - 1);
            }
            // The timestamp is reset even when poll found nothing, which restarts the 700 ms wait.
            liveVideoBaseActivity.lastClickTime = SystemClock.elapsedRealtime();
        }
        if (!liveVideoBaseActivity.rewarded) {
            // Dividing by 1000 truncates, e.g. 15999 becomes 15.
            long currentPosition = liveVideoBaseActivity.videoPlayer.getCurrentPosition() / 1000;
            long j = liveVideoBaseActivity.requestTime;
            // The test is strictly greater. With requestTime 15: at position 12 the label shows
            // 3s, at exactly 15 it shows 0s, and the check is sent at 16.
            if (currentPosition > j) {
                String str = liveVideoBaseActivity.adDetail.advertType;
                // Ad types in interactModes use the live-check query, and all others use
                // liveSuccessCheck with a logId parameter; both replies go to the same
                // LiveCheckCallback.
                boolean contains = AdLandingRouter.interactModes.contains(str);
                LiveCheckCallback liveCheckCallback = new LiveCheckCallback(liveVideoBaseActivity, contains);
                if (contains) {
                    AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
                    adRepository.queryLiveCheck(liveVideoBaseActivity.adDetail.logId).enqueue(liveCheckCallback);
                } else {
                    AdRepository adRepository2 = AdRepository.AdRepositoryHolder.instance;
                    adRepository2.adService.liveSuccessCheck(adRepository2.buildParams(Collections.singletonMap("logId", liveVideoBaseActivity.adDetail.logId))).enqueue(liveCheckCallback);
                }
                // Setting rewarded skips this whole block on later runs, so the check is sent from
                // here only once.
                liveVideoBaseActivity.rewarded = true;
                liveVideoBaseActivity.showCloseButtons();
                textView = liveVideoBaseActivity.rewardText;
                format = "已获得奖励";
            } else {
                textView = liveVideoBaseActivity.rewardText;
                format = String.format("%ss后领奖", Long.valueOf(j - currentPosition));
            }
            textView.setText(format);
        }
    }
}
