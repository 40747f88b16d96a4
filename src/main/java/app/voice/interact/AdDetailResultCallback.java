/*
 * Handles the over-page response for AdOverPageActivity. It fills in the ad's download URL and app
 * info only where they are missing, stores the response on the page and binds it to the view.
 */
package app.voice.interact;

import android.text.TextUtils;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

public class AdDetailResultCallback extends ApiCallback {

    public final AdOverPageActivity page;

    public AdDetailResultCallback(AdOverPageActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object data) {
        OverPageResult resp = (OverPageResult) data;
        
        // Values already on the ad detail win, and the response only fills gaps.
        if (TextUtils.isEmpty(page.adDetail.downloadUrl)) {
            page.adDetail.downloadUrl = resp.getDownloadUrl();
        }
        if (page.adDetail.advertAppInfo == null) {
            page.adDetail.advertAppInfo = resp.getAdvertAppInfo();
        }
        page.overPageResult = resp;
        
        page.bindOverPage(resp);
    }
}
