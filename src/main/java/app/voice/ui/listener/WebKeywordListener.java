/*
 * Watches requests from the introduce web page. The first time a request URL contains one of the
 * current interaction's keywords, it marks the match and reports an interaction success with the
 * log id and the current page URL. The keywordMatched flag on the activity stops all further
 * checks once it is set.
 */
package app.voice.ui.listener;

import androidx.annotation.Nullable;

import app.common.MapBuilder;
import app.network2.AdRepository;
import app.webview.impl.WebViewController;

import com.meltara.speech.voicereadsdk.bean.resp.AdvertInteract;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.HashMap;

public class WebKeywordListener extends WebViewController.PageListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public WebKeywordListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public void onShouldInterceptRequest(WebViewController controller, String url) {
        if (activity.keywordMatched) return;

        // The interaction is picked by the activity's current index, so the index must lie within
        // the interacts list or get throws.
        AdvertInteract.Interact interact = activity.advertInteract.getInteracts()
                .get(activity.interactIndex);

        // 命中任一关键词后只上报一次
        for (String keyword : interact.getKeywords()) {
            if (url.contains(keyword)) {
                activity.keywordMatched = true;
                AdRepository repository = AdRepository.AdRepositoryHolder.instance;
                SingleAdDetailResult adDetail = activity.adDetail;
                // An empty log id is sent when the ad detail has not loaded.
                HashMap map = MapBuilder.mapOf("logId", adDetail != null ? adDetail.logId : "",
                        "url", activity.getCurrentUrl());
                repository.adService.interactSuccess(repository.buildParams(map))
                        .enqueue(new IntroduceWebViewCallback(activity));
                break;
            }
        }
    }
}
