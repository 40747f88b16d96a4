/*
 * Dismisses the loading dialog and then closes the ad activity stack whether the API call succeeds
 * or fails; the Boolean result and the exception are both ignored.
 */
package app.ad.request;

import app.net.ApiCallback;
import app.net.ApiException;
import app.util.ActivityStackManager;
import app.voice.dialog.LoadingDialog;

public class DialogDismissCallback extends ApiCallback<Boolean> {
    public final LoadingDialog dialog;

    public DialogDismissCallback(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Boolean data) {
        dialog.dismiss();
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }

    @Override
    public void onError(ApiException e) {
        dialog.dismiss();
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
