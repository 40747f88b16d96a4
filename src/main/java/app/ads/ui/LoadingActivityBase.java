/*
 * Gives a screen one lazily built progress dialog, shown by showDialog and hidden by
 * dismissDialog. An inner RxJava observer drives that dialog through a request's lifecycle. Being
 * an inner class, the observer holds the screen and shares its dialog.
 */
package app.ads.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.data.Logger2;
import app.net2.JsonRequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens that call the API: shows a blocking loading view while a request runs
 * and hands the reply to a {@link LoadingObserver}.
 */
public class LoadingActivityBase extends AppCompatActivity {

    public Dialog loadingDialog;

    /** Shows the loading view (once, however often it is asked for). */
    public void showDialog() {
        // A dialog shown on a finishing activity would outlive its window, so the call is ignored.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            // Neither back nor an outside touch closes it, so only dismissDialog hides it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading view if it shows. */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The request bean as the JSON body the API takes. */
    public JsonRequestBody getRequestBody(Object bean) {
        return new JsonRequestBody(new Gson().toJson(bean));
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        // Released together with the screen's window.
        loadingDialog = null;
        super.onDestroy();
    }

    /**
     * Observer of one request of this screen: the loading view shows from subscription (unless
     * turned off) until the reply or the error arrives; the reply goes to {@link #onSuccess}.
     */
    public class LoadingObserver<T> implements Observer<T> {

        public final boolean showLoading;

        public LoadingObserver() {
            this(true);
        }

        public LoadingObserver(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // With showLoading false the request runs without the view, and the dismiss calls
            // below then do nothing.
            if (showLoading) {
                showDialog();
            }
        }

        @Override
        public void onNext(T t) {
            // Hidden before onSuccess. If the order were reversed, a request started from
            // onSuccess would find the dialog already showing, and the dismiss that follows would
            // hide it while that request still runs.
            dismissDialog();
            onSuccess(t);
        }

        /** The reply of a request that went through; subclasses read it. */
        public void onSuccess(T t) {
            Logger2.log(Log.VERBOSE, getClass().getSimpleName(), "onSuccess " + t);
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            Logger2.log(Log.ERROR, getClass().getSimpleName(), "request failed: " + e);
        }

        @Override
        public void onComplete() {
            // Covers requests that complete without an item, where onNext never dismisses.
            dismissDialog();
        }
    }
}
