/*
 * Adapts OkHttp's CookieJar to a cookie store, delegating load and save. Both methods are
 * synchronized on the adapter. The store must be a CookieStore2, or the first request throws
 * ClassCastException.
 */
package app.cookie;

import app.cookie.store.CookieStore;
import app.cookie.store.CookieStore2;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarAdapter implements CookieJar {

    public CookieStore store;

    public CookieJarAdapter(CookieStore store) {
        this.store = store;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return ((CookieStore2)store).loadCookies(url);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        ((CookieStore2)store).saveCookies(url, cookies);
    }
}
