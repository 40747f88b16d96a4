/*
 * Loads and shows a native ad through the AnyThink ATNative API and reports each impression to the
 * app's backend. initAd sizes the ad from the screen width, creates the ATNative on first use and
 * starts a request. loadNativeAd then takes the loaded ad, attaches event and close listeners,
 * renders it into adView as either a template or a self-rendered layout, and at once requests the
 * next ad. The adLoaded and showWhenLoaded flags are the state shared with the load listener.
 */
package app.ad;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppUtils;
import app.data.Logger2;
import app.net2.ApiService;
import app.net2.BaseObserver;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.task.CAdLookedBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class NativeAdManager {
    private static final String TAG = "NativeAdManager";
    public ATNative atNative;
    /**
     * adView is the container and selfRenderView the self-render layout; both must be set before
     * loadNativeAd, which dereferences them without a check.
     */
    public ATNativeAdView adView;
    public View selfRenderView;
    public int adScene;
    /**
     * Both are reset to false before every ad request; showWhenLoaded holds the showIt argument of
     * the latest initAd call until a render clears it.
     */
    public boolean adLoaded;
    public boolean showWhenLoaded;
    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    public volatile static NativeAdManager instance;
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Converts dp to pixels, rounding half up: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(float dpValue) {
        Resources resources = ADApplication.appContext.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int)(dpValue *  displayMetrics.density + 0.5f);
    }
    /**
     * showIt only sets showWhenLoaded; nothing is rendered here. At width 1080 and density 3 the
     * margin is 30, so the ad is 1020 wide and 1020 - 60 = 960 high.
     */
    public void initAd(boolean showIt) {
        Logger2.log(Log.DEBUG,TAG, "initNativeAd");
        showWhenLoaded = showIt;
        int adMargin = dpToPx(10);
        int adHeight = dpToPx(340);
        DisplayMetrics displayMetrics = ADApplication.appContext.getResources().getDisplayMetrics();
        int adWidth = displayMetrics.widthPixels - adMargin - adMargin;
        adHeight = adHeight - adMargin - adMargin;
        // The ATNative and its listener are created once and reused, so later calls only refresh
        // the local extras and request again.
        if(atNative == null) {
            atNative = new ATNative(ADApplication.appContext, "YOUR_PLACEMENT_ID", new NativeAdListener(this));
        }
        HashMap<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", adWidth);
        localExtra.put("key_height", adHeight);
        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        atNative.setLocalExtra(localExtra);
        adLoaded = false;
        atNative.makeAdRequest();
        Log.i(TAG, "native ad start to load ad------------- ");
    }

    /**
     * Needs a loaded ad in atNative; listeners go onto the fetched NativeAd before rendering so
     * the impression callback is in place when it shows.
     */
    public final void loadNativeAd() {
        Logger2.log(Log.DEBUG,TAG, "loadNativeAd");
        NativeAd mNativeAd = atNative.getNativeAd();
        mNativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                Logger2.log(Log.DEBUG, TAG, "native ad onAdImpressed--------\n"+ adInfo.toString());
                int networkFirmId = adInfo.getNetworkFirmId();
                String adSourceId = adInfo.getNetworkPlacementId();
                Context appContext = RetrofitClient.appContext;
                ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                RetrofitClient retrofitClient = RetrofitClient.InstanceHolder.instance;
                // Maps the network firm id to the adSource code sent to the backend, defaulting to
                // 10: firm id 15 yields 3, an unlisted id such as 5 keeps 10.
                int adSource = 10;
                if(networkFirmId == 8) {
                    adSource = 4;
                } else if(networkFirmId == 15) {
                    adSource = 3;
                }else if(networkFirmId == 22) {
                    adSource = 9;
                }else if(networkFirmId == 28) {
                    adSource = 6;
                }
                // The report holds the constant 12, adScene, the mapped source, the eCPM as a
                // string and the network placement id.
                CAdLookedBean aBean = new CAdLookedBean(12, adScene, adSource, String.valueOf(adInfo.getEcpm()), adSourceId);
                String data = new Gson().toJson(aBean);
                retrofitClient.subscribeObservable(apiService.getAdEarnings(new JsonRequestBody(data)), new ManagerVideoLookedObserver(NativeAdManager.this));
            }
            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                Logger2.log(Log.DEBUG, TAG, "native ad onAdClicked--------\n"+ adInfo.toString());
            }
            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                Logger2.log(Log.DEBUG, TAG, "native ad onAdVideoProgress--------:" + progress);
            }
            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                Logger2.log(Log.DEBUG, TAG, "native ad onAdVideoStart--------");
            }
            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                Logger2.log(Log.DEBUG, TAG, "native ad onAdVideoEnd--------");
            }
        });
        //The callback for users clicking the close button
        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                Logger2.log(Log.DEBUG, TAG, "onAdCloseButtonClick: remove ");
                adView.removeAllViews();
            }
        });
        //Calling this method to start rendering
        try {
            Log.i(TAG, "native ad start to render ad------------- ");
            adView.removeAllViews();
            ATNativePrepareInfo nativePrepareInfo = null;
            // Template ads draw themselves, so no custom view is passed, the self-render layout is
            // hidden and nativePrepareInfo stays null for prepare.
            if (mNativeAd.isNativeExpress()) {
                Logger2.log(Log.DEBUG, TAG, "针对模版进行广告渲染 ");
                mNativeAd.renderAdContainer(adView, null);
                selfRenderView.setVisibility(View.GONE);
            } else { //selfRender
                Logger2.log(Log.DEBUG, TAG, "针对自渲染类型进行广告渲染 ");
                nativePrepareInfo = new ATNativePrepareInfo();
                selfRenderView.setVisibility(View.VISIBLE);
                // AppUtils binds the ad material into selfRenderView and is given
                // nativePrepareInfo to fill before prepare receives it.
                AppUtils.bindNativeAdView(adView.getContext(), mNativeAd.getAdMaterial(), selfRenderView, nativePrepareInfo);
                mNativeAd.renderAdContainer(adView, selfRenderView);
            }
            mNativeAd.prepare(adView, nativePrepareInfo);
            mNativeAd.onResume();
            Logger2.log(Log.DEBUG, TAG, "信息流加载结束 ");
        } catch (Exception e) {
            Logger2.log(Log.DEBUG, TAG, "加载报错啦 ");
            Logger2.log(Log.DEBUG, TAG, "加载报错啦 --> " + e);
        }
        Logger2.log(Log.DEBUG, TAG, "==================");
        Logger2.log(Log.DEBUG, TAG, "预加载下一个广告");
        // Preloads the next ad after every render attempt, with both flags cleared first.
        showWhenLoaded = false;
        adLoaded = false;
        this.atNative.makeAdRequest();
    }

    /**
     * Non-static inner observer whose overrides only forward to BaseObserver; subclasses must be
     * constructed with an enclosing NativeAdManager.
     */
    public class ManagerResultObserver<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }
        @Override
        public void onNext(T t) {
            super.onNext(t);
        }
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
        @Override
        public void onComplete() {
            super.onComplete();
        }
    }
}
