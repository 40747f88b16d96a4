/*
 * Builds one shared OkHttp client and Retrofit instance, then hands out API services and runs
 * their Rx calls off the main thread. The private constructor fills the static `httpClient` and
 * `retrofit` fields: it sets up TLS, adds a cookie jar and interceptors, applies timeouts and a
 * connection pool, and registers Gson and RxJava2 adapters. `InstanceHolder` creates the single
 * instance on first access, so it must be touched before `createService` reads `retrofit`.
 */
package app.net2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.net.RequetInterceptor;

import app.cookie.CookieJarAdapter;
import app.cookie.store.CookieStore2;
import app.net2.header.HeaderInterceptor;
import app.net.api.LoggingInterceptor;
import app.data.Logger2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class RetrofitClient {
    public static Retrofit retrofit;
    public static OkHttpClient httpClient;
    public static Context appContext = ADApplication.appContext;

    /**
     * The JVM runs this holder's static initializer only on first access, so the client is built
     * lazily and only once; a throw from the constructor then surfaces as
     * ExceptionInInitializerError.
     */
    public static class InstanceHolder {
        public static RetrofitClient instance = new RetrofitClient();
    }

    private RetrofitClient() {
        Logger2.log(Log.WARN,null,"初始化 RetrofitClient");
        // The trailing slash matters because Retrofit rejects a base URL whose path does not end
        // in "/".
        String baUrl = System.getProperty("app.backend", "https://api.example") + "/";
        InputStream[] certificates = new InputStream[0];
        String bksPassword = null;
        InputStream bksFile = null;

        if (TextUtils.isEmpty(baUrl))
            baUrl = "https://api.example/";
        KeyManager[] keyManagers = SslHelper.createKeyManagers(bksFile, bksPassword);
        TrustManager[] trustManagers = SslHelper.createTrustManagers(certificates);
        X509TrustManager trustManager = null;
        // The first X509TrustManager found is used, because the socket factory below needs that
        // exact trust manager alongside it.
        if (trustManagers != null) {
            for (TrustManager tm : trustManagers) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
        } else {
            // no bundled certificates: rely on the system trust store
            trustManager = SslHelper.systemTrustManager();
        }
        SSLSocketFactory sslSocketFactory;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        // Application interceptors run in the order added: headers, then `RequetInterceptor`, then
        // logging, so logging sees the request after the first two have changed it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieJarAdapter(new CookieStore2(appContext)))
                .addInterceptor(new HeaderInterceptor(null))
                .addInterceptor(new RequetInterceptor())
                .sslSocketFactory(sslSocketFactory, trustManager);
        //日志拦截器
        LoggingInterceptor.LoggingConfig config = new LoggingInterceptor.LoggingConfig();
        config.enabled = false;
        config.level = 2;
        config.maxLength = 4;
        config.requestTag = "Request";
        config.responseTag = "Response";
        builder.addInterceptor(new LoggingInterceptor(config, null));
        // Connect and write time out after 20 s, while the read timeout keeps OkHttp's default;
        // the pool keeps at most 8 idle connections, each for 15 s.
        httpClient = builder.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
        Retrofit.Builder builder1 = new Retrofit.Builder();
        builder1.client(httpClient);
        Gson gson = new Gson();
        builder1.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.create();
        builder1.addCallAdapterFactory(rxAdapter);
        builder1.baseUrl(baUrl);
        retrofit = builder1.build();
    }

    public <T> T createService(Class<T> service) {
        // Relies on the static `retrofit` set by the constructor, so it is null until
        // `InstanceHolder.instance` has been created.
        return retrofit.create(service);
    }

    public <T> T subscribeObservable(Observable<T> apiObservable, Observer<T> observer) {
        // The request runs and is disposed on the IO scheduler, while `observer` receives its
        // results on the Android main thread.
        apiObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Always returns null; results reach the caller only through `observer`.
        return null;
    }
}
