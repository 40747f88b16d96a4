/*
 * Handles the reply to a page-detail request for the video interaction screen. On failure it only
 * reveals the skip button. On success it merges the reply into the screen's ad detail and binds
 * the page again.
 */
package app.voice.interact;

import android.text.TextUtils;

import app.net.ApiCallback;
import app.net.ApiException;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

/**
 * 详情页加载回调
 */
public class AdDetailCallback extends ApiCallback {
    
        public final VideoInteractActivity activity;
    
        public AdDetailCallback(VideoInteractActivity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onError(ApiException e) {
            activity.showSkipButton();
        }
    
        @Override
        public void onSuccess(Object data) {
            // The cast assumes the reply body is an OverPageResult. Any other type throws
            // ClassCastException before the activity is touched.
            OverPageResult result = (OverPageResult) data;
            activity.overPageResult = result;
            // Values already on the ad detail win. The reply only fills a blank download URL or a
            // null app info, so a URL that came with the ad stays even when the reply carries
            // another.
            if (TextUtils.isEmpty(activity.adDetail.downloadUrl)) {
                activity.adDetail.downloadUrl = result.getDownloadUrl();
            }
            if (activity.adDetail.advertAppInfo == null) {
                activity.adDetail.advertAppInfo = result.getAdvertAppInfo();
            }
            activity.bindPageData();
        }
}
