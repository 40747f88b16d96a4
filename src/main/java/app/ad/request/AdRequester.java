/*
 * Starts an ad request by showing a loading dialog, then enqueuing an asynchronous taskGiveUp call
 * whose only query is the ad id under "tagId". The dialog, slot id and audio strategy go to a
 * ProceedCallback that handles the reply.
 */
package app.ad.request;

import android.app.Activity;

import app.network2.AdRepository;
import app.common.MapBuilder;
import app.voice.dialog.LoadingDialog;

import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.HashMap;

public class AdRequester {

    public static class Holder {
        /**
         * Single shared instance, created eagerly when Holder is first loaded.
         */
        public static final AdRequester instance = new AdRequester();
    }

    public void requestAd(Activity context, String adId, String slotId, IAudioStrategy audioStrategy) {
        LoadingDialog loading = new LoadingDialog(context);
        loading.show();

        ProceedCallback callback = new ProceedCallback(
                this,
                context,
                loading,
                slotId,
                audioStrategy
        );

        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, String> querys = MapBuilder.mapOf("tagId", adId);

        repository.adService.taskGiveUp(repository.buildParams(querys)).enqueue(callback);
    }

}
