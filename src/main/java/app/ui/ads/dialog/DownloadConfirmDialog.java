package app.ui.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.xy.ldzjjs.R;

/**
 * Asks before an ad's app download: shows the app's information page and lets the download go on
 * only when the user confirms; cancel drops it.
 */
public class DownloadConfirmDialog extends Dialog {
    public final String appInfoUrl;
    public final DownloadConfirmCallBack callBack;

    public DownloadConfirmDialog(Context context, String appInfoUrl, DownloadConfirmCallBack callBack) {
        super(context);
        this.appInfoUrl = appInfoUrl;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_confirm);
        // Tapping outside does not close the dialog. The back key still can, and then the callback
        // hears nothing.
        setCanceledOnTouchOutside(false);
        // With no url the info page stays empty.
        if (appInfoUrl != null) {
            ((WebView) findViewById(R.id.dc_info)).loadUrl(appInfoUrl);
        }
        // The dialog is dismissed before onConfirm runs. Only this button lets the download go on.
        findViewById(R.id.dc_confirm).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onConfirm();
            }
        });
        // Cancel only dismisses, so the callback is never told.
        findViewById(R.id.dc_cancel).setOnClickListener(v -> dismiss());
    }
}
