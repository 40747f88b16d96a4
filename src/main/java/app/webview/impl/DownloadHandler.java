package app.webview.impl;

import android.content.Context;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * The constructor neither stores nor uses its context.
 */
public class DownloadHandler implements DownloadListener {

    public DownloadHandler(Context context) {
    }

}
