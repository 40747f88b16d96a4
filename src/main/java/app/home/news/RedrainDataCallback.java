/*
 * Network callback for the red-rain data request. A successful result stores the red_rain payload
 * in the fragment's redrainBean, where later UI and claim steps read it; a failed result or an
 * error only logs.
 */
package app.home.news;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.CRedrainDataBean;

import app.data.Logger2;
import app.ads.ui.LoadingFragment;

public class RedrainDataCallback extends LoadingFragment.LoadingFragmentObserver{
    public final NewsFragment fragment;
    @Override public void onSuccess(Object object) {
        BaseResultBean<CRedrainDataBean> it = (BaseResultBean<CRedrainDataBean>) object;
        if(it.doesSuccess()){
            fragment.redrainBean = it.getData().getRed_rain();
        }else{
            Logger2.log(Log.VERBOSE, "NewsFragment", "getRedrainData 失败");
        }
    }
    @Override public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "NewsFragment", "getRedrainData 失败");
    }
    public RedrainDataCallback(NewsFragment fragment, boolean isToastResponse) {
        // LoadingFragmentObserver is an inner class, so the fragment is passed as its enclosing
        // instance.
        fragment.super(isToastResponse);
        this.fragment = fragment;
    }
}
