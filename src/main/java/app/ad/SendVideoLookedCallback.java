/*
 * Observer for the interstitial earnings report. It logs success or failure from the result bean's
 * doesSuccess. On a transport error it first lets the base observer handle it.
 */
package app.ad;

import android.util.Log;

import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;

public class SendVideoLookedCallback extends InterstitialAdManager.ResultObserver{

	@Override
	public void onSuccess(Object obj) {
		String msg;
		if(((BaseResultBean)obj).doesSuccess()) {
			msg = "sendVideoLooked 成功";
		}else{
			msg = "sendVideoLooked 失败";
		}
		Logger2.log(Log.VERBOSE, "InterstititalAdManager", msg);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		Logger2.log(Log.VERBOSE, "InterstititalAdManager", "sendVideoLooked 失败");
	}

	public SendVideoLookedCallback(InterstitialAdManager manager) {
		// The super constructor belongs to an inner class, so it is qualified with the enclosing
		// manager.
		manager.super();
	}
}
