/*
 * Proceed button handler on the reserved multiple-reward page. If the tag is not yet reserved, it
 * sends a reserve request for the reserve info's tag id and marks the activity reserved once the
 * server succeeds. Either way it reports the click and proceeds with 0 straight away.
 */
package app.voice.ui.listener;

import android.view.View;

import app.net.ApiCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

import java.util.HashMap;

public class ReservedProceedClickListener extends ThrottledClickListener {
    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public ReservedProceedClickListener(SpeechVoiceMultipleRewardReservedActivity speechVoiceMultipleRewardReservedActivity) {
        this.activity = speechVoiceMultipleRewardReservedActivity;
    }

    @Override // app.util.ThrottledClickListener
    public void onThrottledClick(View view) {
        SpeechVoiceMultipleRewardReservedActivity speechVoiceMultipleRewardReservedActivity = this.activity;
        if (!speechVoiceMultipleRewardReservedActivity.reserved) {
            AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
            HashMap hashMap = new HashMap();
            hashMap.put("tagId", speechVoiceMultipleRewardReservedActivity.reserveInfo.getTagId());
            adRepository.adService.reserveTag(adRepository.buildParams(hashMap)).enqueue(new ApiCallback<Object>() {
                @Override // app.net.ApiCallback
                public void onSuccess(Object obj) {
                    // Only a successful reply sets the flag; a failure leaves reserved false, so
                    // the next click sends the request again.
                    SpeechVoiceMultipleRewardReservedActivity.setReserved(ReservedProceedClickListener.this.activity, true);
                }
            });
        }
        ReportRepository.reportSimple("preserve_proceed_click");
        // Runs right after the request is enqueued, without waiting for its reply.
        this.activity.proceed(0);
    }
}
