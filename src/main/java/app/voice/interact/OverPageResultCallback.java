/*
 * Applies the over-page response to a video interact page. It fills the ad's download URL and app
 * info only where they are missing, stores the response, and starts loading the button background
 * image when one is configured.
 */
package app.voice.interact;

import android.text.TextUtils;

import app.common.AdLogger;
import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

public class OverPageResultCallback extends ApiCallback {

    public final BaseVideoInteractActivity page;

    public OverPageResultCallback(BaseVideoInteractActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object data) {
        OverPageResult resp = (OverPageResult) data;
        if (TextUtils.isEmpty(page.adDetail.downloadUrl)) {
            page.adDetail.downloadUrl = resp.getDownloadUrl();
        }
        if (page.adDetail.advertAppInfo == null) {
            page.adDetail.advertAppInfo = resp.getAdvertAppInfo();
        }
        page.overPageResult = resp;

        // The ad and the result are updated even for a closing page. Only the image load is
        // skipped once the page is finishing or destroyed.
        if (page.isFinishing() || page.isDestroyed()) {
            return;
        }

        if (resp.getButtonStyleConfig() != null && !TextUtils.isEmpty(resp.getButtonStyleConfig().getBackgroundImage())) {
            AdLogger.getImageLoader().loadImage(page, resp.getButtonStyleConfig().getBackgroundImage());
        }
    }
    
}
