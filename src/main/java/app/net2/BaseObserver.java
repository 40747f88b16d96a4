/*
 * Every item the request emits goes to onSuccess, which subclasses override to handle the reply. A
 * failure is logged under the subclass's simple name and shows a short toast only when toastError
 * was set at construction.
 */
package app.net2;

import android.util.Log;

import app.data.Logger2;
import app.data.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an API request made without a screen: the reply goes to {@link #onSuccess}; a
 * failure is logged and, when asked for, told to the user.
 */
public class BaseObserver<T> implements Observer<T> {

    public final boolean toastError;
    public Disposable disposable;

    public BaseObserver() {
        // By default a failure is only logged and no toast is shown.
        this(false);
    }

    public BaseObserver(boolean toastError) {
        this.toastError = toastError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so the owner can dispose of the request; onComplete clears it.
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /** The reply of a request that went through. */
    public void onSuccess(T t) {
        Logger2.log(Log.VERBOSE, getClass().getSimpleName(), "onSuccess " + t);
    }

    @Override
    public void onError(Throwable e) {
        Logger2.log(Log.ERROR, getClass().getSimpleName(), "request failed: " + e);
        if (toastError) {
            ToastUtils.showShort("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        disposable = null;
    }
}
