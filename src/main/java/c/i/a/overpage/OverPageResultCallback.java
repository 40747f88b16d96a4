/*
 * Relays a successful over-page response to its page. It calls onPageResult first and only then
 * caches the result in the page's overPageResult field.
 */
package c.i.a.overpage;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

public class OverPageResultCallback extends ApiCallback {

    public final OverPageActivity page;

    public OverPageResultCallback(OverPageActivity page) {
        this.page = page;
    }


    @Override
    public void onSuccess(Object obj) {
        OverPageResult result = (OverPageResult) obj;
        page.onPageResult(result);
        page.overPageResult = result;
    }
}
