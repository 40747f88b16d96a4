/*
 * Gives a fragment a lazily built, non-cancellable progress dialog on its host activity. An inner
 * RxJava observer shows and hides it around a request. The dialog lives with the fragment's view,
 * not the fragment, so a fragment whose view is rebuilt gets a new one.
 */
package app.ads.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import app.data.Logger2;
import app.net2.JsonRequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the tab fragments that call the API: shows a loading view while a request runs and hands
 * the reply to a {@link LoadingFragmentObserver}.
 */
public class LoadingFragment extends Fragment {

    public Dialog loadingDialog;

    /** Shows the loading view while the fragment is attached. */
    public void showLoading() {
        // A detached fragment has no activity to build the dialog on, and a finishing one would
        // leave it without a window, so nothing is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity());
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(getActivity()));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading view if it shows. */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The request bean as the JSON body the API takes. */
    public JsonRequestBody createRequestBody(Object bean) {
        return new JsonRequestBody(new Gson().toJson(bean));
    }

    @Override
    public void onDestroyView() {
        // A fragment kept on the back stack loses its view but lives on, so the dialog goes with
        // the view.
        dismissLoading();
        loadingDialog = null;
        super.onDestroyView();
    }

    /**
     * Observer of one request of this fragment: the loading view shows from subscription (unless
     * turned off) until the reply or the error arrives; the reply goes to {@link #onSuccess}.
     */
    public class LoadingFragmentObserver<T> implements Observer<T> {

        public final boolean showLoading;

        public LoadingFragmentObserver() {
            this(true);
        }

        public LoadingFragmentObserver(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (showLoading) {
                showLoading();
            }
        }

        @Override
        public void onNext(T t) {
            // Dismissed first so that a request started from onSuccess keeps the dialog it shows,
            // instead of having it hidden straight after.
            dismissLoading();
            onSuccess(t);
        }

        /** The reply of a request that went through; subclasses read it. */
        public void onSuccess(T t) {
            Logger2.log(Log.VERBOSE, getClass().getSimpleName(), "onSuccess " + t);
        }

        @Override
        public void onError(Throwable e) {
            // Only logged; a subclass overrides onError to tell the user.
            dismissLoading();
            Logger2.log(Log.ERROR, getClass().getSimpleName(), "request failed: " + e);
        }

        @Override
        public void onComplete() {
            // Needed for requests that finish with no item, where onNext never runs.
            dismissLoading();
        }
    }
}
