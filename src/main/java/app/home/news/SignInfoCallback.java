/*
 * Handles the sign-in info response for NewsFragment. On success it copies whether the user signed
 * today and the sign streak into the fragment, then calls showPendingDialogs so those dialogs see
 * the fresh values. Both failure paths only log.
 */
package app.home.news;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;

import app.ads.ui.LoadingFragment;
import app.data.Logger2;

public class SignInfoCallback extends LoadingFragment.LoadingFragmentObserver {
    public final NewsFragment fragment;

    public SignInfoCallback(NewsFragment fragment) {
        // Qualified superclass call: LoadingFragmentObserver is an inner class, so the
        // NewsFragment becomes its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        BaseResultBean<MSignData> signInfo = (BaseResultBean<MSignData>) data;
        if (signInfo.doesSuccess()) {
            Logger2.log(Log.VERBOSE, NewsFragment.TAG, "getSignInfo 成功");
            // Only the value 1 counts as signed; any other value leaves signed false.
            fragment.signed = signInfo.getData().getSign().getUser().getIsSignToday() == 1;
            fragment.signDays = signInfo.getData().getSign().getUser().getIsSignDays();
            fragment.showPendingDialogs();

        } else {
            Logger2.log(Log.VERBOSE, NewsFragment.TAG, "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, NewsFragment.TAG, "getSignInfo 失败");
    }
}
