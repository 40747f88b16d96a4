/*
 * Manages one AnyThink interstitial placement through a lazily created singleton. showAd records
 * the caller's activity, position id and close listener. It then shows a ready ad at once, or
 * loads with shouldShowOnLoad set so that onInterstitialAdLoaded shows it. The SDK listener is
 * built once with the first ATInterstitial and reads the manager's current fields, so each later
 * showAd redirects it. On every show the network firm id is mapped to a server code and an
 * earnings report is posted. On close the ad is reloaded with show-on-load cleared, keeping one ad
 * preloaded.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.net2.ApiService;
import app.net2.BaseObserver;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;
import app.ui.ads.dialog.DownloadConfirmDialog;
import app.data.Logger2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.google.gson.Gson;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.xq.qyad.bean.task.CAdLookedBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class InterstitialAdManager {

	/**
	 * Sent in the earnings report. It is set by showAd and read when the ad shows, so the most
	 * recent showAd call decides it.
	 */
	public int positionId;

	private static final String TAG = "InterstititalAdManager";
	public ATInterstitial interstitialAd;

	public Activity activity;

	/**
	 * Called on close, on load failure and on video error, so a caller gets one "finished" signal
	 * whether or not the ad played.
	 */
	public InterstitialCloseListener listener;

	public boolean shouldShowOnLoad;

	public volatile static InterstitialAdManager instance;

	/**
	 * Double-checked locking; the instance field is volatile so another thread never sees a partly
	 * built manager.
	 */
	public static InterstitialAdManager getInstance() {
		if (instance == null) {
			synchronized (InterstitialAdManager.class) {
				if (instance == null) {
					instance = new InterstitialAdManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Only the first call builds the ATInterstitial and its listener, with that call's activity.
	 * Later calls just update the flag and start another load. Showing on load uses the activity
	 * field set by showAd, not this argument, so it stays null until showAd or a previous showAd
	 * sets it.
	 */
	public void loadAd(boolean shouldShowOnLoad, Activity activity) {

		Logger2.log(Log.DEBUG, TAG, "initInterstitial");

		this.shouldShowOnLoad = shouldShowOnLoad;
		if (interstitialAd == null) {
			//初始化插屏广告
			interstitialAd = new ATInterstitial(activity, "YOUR_PLACEMENT_ID");

			HashMap<String, Object> map = new HashMap<>();
			map.put("ad_click_confirm_status", true);
			interstitialAd.setLocalExtra(map);

			interstitialAd.setAdListener(new ATInterstitialExListener() {
				@Override
				public void onInterstitialAdClose(ATAdInfo atAdInfo) {
					Log.i(TAG, "onInterstitialAdClose:\n" + atAdInfo.toString());
					if (listener != null) {
						listener.onInterstitialAdClose();
					}
					// Cleared before reloading so the next ad is only preloaded and does not pop
					// up as soon as it arrives.
					InterstitialAdManager.this.shouldShowOnLoad = false;
					interstitialAd.load();
				}

				@Override
				public void onInterstitialAdLoadFail(AdError adError) {
					Log.i(TAG, "onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());
					if (listener != null) {
						listener.onInterstitialAdClose();
					}
				}

				@Override
				public void onInterstitialAdLoaded() {
					Log.i(TAG, "onInterstitialAdLoaded");
					// After clearCallbacks the activity is null, so a load that finishes then is
					// kept ready but not shown.
					if (InterstitialAdManager.this.shouldShowOnLoad && InterstitialAdManager.this.activity != null) {
						interstitialAd.show(InterstitialAdManager.this.activity);
					}
				}

				@Override
				public void onInterstitialAdShow(ATAdInfo atAdInfo) {
					Log.i(TAG, "onInterstitialAdShow:\n" + atAdInfo.toString());

					int networkId = atAdInfo.getNetworkFirmId();
					String id = atAdInfo.getNetworkPlacementId();
					// map the ad network firm id to the code reported to the server
					int int_network_id;
					// For example, a firm id of 15 is reported as 3; any id not listed here is
					// reported as 10.
					if (networkId == 8) {
						int_network_id = 4;
					} else if (networkId == 15) {
						int_network_id = 3;
					} else if (networkId == 22) {
						int_network_id = 9;
					} else if (networkId == 28) {
						int_network_id = 6;
					} else {
						int_network_id = 10;
					}

					// The eCPM is sent as a string together with the network's own placement id.
					// SendVideoLookedCallback only logs the outcome.
					CAdLookedBean eventData = new CAdLookedBean(1, positionId, int_network_id, String.valueOf(atAdInfo.getEcpm()), id);
					String str = new Gson().toJson(eventData);
					JsonRequestBody requestBody = new JsonRequestBody(str);
					RetrofitClient.InstanceHolder.instance.subscribeObservable(RetrofitClient.InstanceHolder.instance.createService(ApiService.class).getAdEarnings(requestBody),
							new SendVideoLookedCallback(InterstitialAdManager.this));
				}

				@Override
				public void onInterstitialAdVideoError(AdError adError) {
					Log.i(TAG, "onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
					if (listener != null) {
						listener.onInterstitialAdClose();
					}
				}

				@Override
				public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
					Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + isSuccess);
				}

				@Override
				public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
					// Only GDT confirm info is handled; other networks' confirm requests are
					// ignored here.
					if(atNetworkConfirmInfo instanceof GDTDownloadFirmInfo){
						try {
							DownloadConfirmDialog dialog = new DownloadConfirmDialog(
									context,
									((GDTDownloadFirmInfo)atNetworkConfirmInfo).appInfoUrl,
									((GDTDownloadFirmInfo)atNetworkConfirmInfo).confirmCallBack);
							dialog.show();
							Log.i(TAG, "nonDownloadConfirm open confirm dialog");
						} catch (Throwable tx) {
							// If the dialog cannot be built or shown, the network's callback is
							// confirmed directly, so a dialog failure acts as acceptance.
							DownloadConfirmCallBack confirmCallBack =((GDTDownloadFirmInfo)atNetworkConfirmInfo).confirmCallBack;
							if (confirmCallBack != null) {
								confirmCallBack.onConfirm();
							}
						}
					}
				}

				@Override
				public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
					Log.i(TAG, "onInterstitialAdClicked:\n" + atAdInfo.toString());
				}

				@Override
				public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
					Log.i(TAG, "onInterstitialAdVideoEnd:\n" + atAdInfo.toString());
				}

				@Override
				public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
					Log.i(TAG, "onInterstitialAdVideoStart:\n" + atAdInfo.toString());
				}
			});
		}
		//开始加载插屏广告
		interstitialAd.load();
	}

	/**
	 * Also cancels any pending show-on-load. It stops the manager from holding the caller's
	 * activity after the caller is gone.
	 */
	public void clearCallbacks() {
		Logger2.log(Log.DEBUG, TAG, "removeRewardCallBack");
		this.listener = null;
		this.activity = null;
		this.shouldShowOnLoad = false;
	}

	/**
	 * When no ad is ready, both branches call loadAd(true, ...) so the loaded callback shows the
	 * ad. When an ad is ready, it is shown immediately.
	 */
	public void showAd(Activity activity, int positionId, InterstitialCloseListener callback) {

		Logger2.log(Log.DEBUG, TAG, "initInterstitial");

		this.listener = callback;
		this.activity = activity;
		this.positionId = positionId;

		//判断插屏广告是否准备好
		if (interstitialAd == null) {
			Logger2.log(Log.DEBUG, TAG, "initInterstitial1");
			loadAd(true, activity);
		} else {
			if (!interstitialAd.isAdReady()) {
				Logger2.log(Log.DEBUG, TAG, "initInterstitial2");
				loadAd(true, activity);
			} else {
				Logger2.log(Log.DEBUG, TAG, "initInterstitial3");
				//插屏广告已准备好，展示插屏广告
				shouldShowOnLoad = true;
				interstitialAd.show(activity);
			}
		}

	}

	/**
	 * Forwards every callback to BaseObserver. Being a non-static inner class, it needs an
	 * enclosing manager instance to be constructed.
	 */
	public class ResultObserver<T> extends BaseObserver<T> {

		public ResultObserver() {
			super();
		}

		@Override
		public void onSubscribe(Disposable d) {
			super.onSubscribe(d);
		}

		@Override
		public void onNext(T t) {
			super.onNext(t);
		}

		@Override
		public void onComplete() {
			super.onComplete();
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
		}
	}

	public interface InterstitialCloseListener{
		void onInterstitialAdClose();
	}
}
