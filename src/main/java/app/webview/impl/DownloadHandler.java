/*
 * Takes a Context and receives download events but discards both, so download requests routed here
 * start nothing.
 */
package app.webview.impl;

import android.content.Context;

import com.tencent.smtt.sdk.DownloadListener;

public class DownloadHandler implements DownloadListener {

    public DownloadHandler(Context context) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
    }

}
