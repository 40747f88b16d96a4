/*
 * Handles each live-data poll response and updates the activity's counters, message queue, banners
 * and accessory lists. Success and error both end with scheduleNextPoll, so each response, good or
 * bad, queues the next poll. The shop banner and the join banner both check cardAnimator,
 * accessoryAnimSet and fadeRunnable before starting, so neither starts while the other is
 * animating. Accessory lists are fetched again only when the response's md5 values differ from
 * those the activity holds.
 */
package app.voice.ui.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import app.http.CallbackAdapter;
import app.net.ApiCallback;
import app.net.ApiException;
import app.network2.AdRepository;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DataCallback extends ApiCallback<LiveVideoDataInfo> {

    private final LiveVideoBaseActivity owner;

    public DataCallback(LiveVideoBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LiveVideoDataInfo resp) {
        owner.active = true;
        // The poll interval is taken from every response, so the delay used by the
        // scheduleNextPoll call at the end follows the server's latest value.
        owner.imPollMilliseconds = resp.getImPollMilliseconds();

        // The owner must be a SpeechVoiceLiveVideoH5Activity at runtime, because this cast would
        // otherwise throw ClassCastException.
        SpeechVoiceLiveVideoH5Activity activity = (SpeechVoiceLiveVideoH5Activity) owner;
        activity.viewerCountText.setText(String.format("%d人观看", (resp.getNumMap().getUserNum())));

        //处理消息
        List<LiveVideoDataInfo.ImListDTO> imList = resp.getImList();
        if (imList != null && !imList.isEmpty()) {
            // The first element's id is read before the reversal. It becomes lastMsgId, which the
            // next poll sends as maxMsgId. After the reversal a list [c, b, a] is queued as a, b,
            // c.
            activity.lastMsgId = imList.get(0).getMsgId();
            Collections.reverse(imList);//逆序
            activity.imQueue.addAll(imList);
        }

        //处理点赞
        if (!activity.isLoading) {
            activity.scrollOffset = resp.getNumMap().getUpNum();
            activity.isLoading = true;
            activity.loveNumberView.setText("" + activity.scrollOffset);
        }

        activity.shopCountView.setText(String.valueOf(resp.getNumMap().getClickNum()));
        // joinCount holds the last click count seen. A change starts the shop banner, but only
        // when no join banner animation is running in cardAnimator.
        if (activity.joinCount != resp.getNumMap().getClickNum()) {
            activity.joinCount = resp.getNumMap().getClickNum();
            boolean isCardAnimation = activity.isAnimating(activity.cardAnimator);
            if (!isCardAnimation) {
                View view = activity.shopLayout;
                boolean isAnimation = activity.isAnimating(activity.accessoryAnimSet);
                // If the banner is still sliding in or is already fully visible, only the
                // three-second hide timer is restarted, so the slide does not replay.
                if (isAnimation || view.getAlpha() == 1.0f) {
                    activity.hideAfterDelay(view, true);
                } else {
                    view.setAlpha(1.0f);
                    // 滑入动画，结束后延迟隐藏
                    activity.accessoryAnimSet = new AnimatorSet();
                    // The banner slides in from its own width off to the left. With a width of 300
                    // px, translationX goes from -300 to 0 over 800 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth() * 1.0f, 0);
                    animator.setDuration(800);
                    activity.accessoryAnimSet.playSequentially(animator);
                    activity.accessoryAnimSet.addListener(new ViewFadeEndListener(activity, view, true));
                    activity.accessoryAnimSet.start();
                }
            }
        }

        //处理通知
        if (resp.getNumMap().getUserNum() != 0 && activity.pageIndex != resp.getNumMap().getUserNum()) {
            activity.pageIndex = resp.getNumMap().getUserNum();
            activity.joinInfoView.setText(String.format("%s来了", resp.getNumMap().getLastUser()));

            boolean isCardAnimation = activity.isAnimating(activity.cardAnimator);
            if (!isCardAnimation) {
                boolean isAnimation = activity.isAnimating(activity.accessoryAnimSet);
                // The join banner is skipped while the shop slide is running or while a delayed
                // hide is still pending, so the two banners never overlap.
                if (!isAnimation && activity.fadeRunnable == null) {
                    // 滑入后淡出
                    View view = activity.joinLayout;
                    view.setAlpha(1.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", view.getWidth() * -1.0f, 0);
                    animator1.setDuration(800);

                    //  淡出
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                    objectAnimator2.setDuration(200);
                    objectAnimator2.setStartDelay(3000);
                    // The sequence is an 800 ms slide, a 3000 ms pause, then a 200 ms fade, about
                    // 4 s in all. Storing it in cardAnimator blocks both banners during that time.
                    animatorSet.playSequentially(animator1, objectAnimator2);
                    animatorSet.start();
                    activity.cardAnimator = animatorSet;
                }
            }
        }

        // The first non-empty bottom md5 only seeds commentDraft. The bottom accessory list is
        // fetched only when a later response brings a different value.
        if (TextUtils.isEmpty(activity.commentDraft)) {
            activity.commentDraft = resp.getAccessoryBottomMd5();
        }
        if (!TextUtils.equals(activity.commentDraft, resp.getAccessoryBottomMd5())) {
            activity.commentDraft = resp.getAccessoryBottomMd5();
            SingleAdDetailResult adDetail = activity.adDetail;
            String adId = adDetail.adId;
            String logId = adDetail.logId;
            LiveVideoAccessoryCallback callback = new LiveVideoAccessoryCallback(activity);
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> map = new HashMap<>();
            map.put("adId", adId);
            map.put("logId", logId);
            map.put("type", "bottom");
            repository.adService.liveAccessoryList(repository.buildParams(map)).enqueue(new CallbackAdapter(callback));
        }

        // This branch has no seeding step, so any difference fetches the normal accessory list,
        // including on the first response.
        if (!TextUtils.equals(activity.draftText, resp.getAccessoryMd5())) {
            activity.draftText = resp.getAccessoryMd5();
            SingleAdDetailResult adDetail = activity.adDetail;
            String adId = adDetail.adId;
            String logId = adDetail.logId;
            LiveVideoH5Callback callback = new LiveVideoH5Callback(activity);
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> map = new HashMap<>();
            map.put("adId", adId);
            map.put("logId", logId);
            map.put("type", "normal");
            repository.adService.liveAccessoryList(repository.buildParams(map)).enqueue(new CallbackAdapter(callback));
        }

        // Scheduling after all processing measures the interval from the end of handling, not from
        // when the request was sent.
        owner.scheduleNextPoll();
    }

    @Override
    public void onError(ApiException e) {
        // 请求失败，延迟后重试
        LiveVideoBaseActivity.setActive(owner, !(e.getCause() instanceof IOException));
        owner.scheduleNextPoll();
    }

}
