package app.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie store of the API client: keeps the cookies per host in memory and in shared preferences,
 * so a session survives a restart; expired cookies are dropped.
 */
public class CookieStore2 implements CookieStore {

    /**
     * Each preference key is a host, and its value is the set of that host's cookie texts.
     */
    public static final String PREFS = "qy_cookie_store";
    public final SharedPreferences prefs;
    public final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public CookieStore2(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Entries that are not string sets are skipped.
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            // The stored host is turned back into a URL only so Cookie.parse can check each
            // cookie's domain; an unparseable host is skipped.
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            if (url == null) {
                continue;
            }
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) {
                    // Same key means same name, domain and path, so a later text replaces an
                    // earlier one.
                    hostCookies.put(key(cookie), cookie);
                }
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        boolean removed = false;
        for (Iterator<Cookie> it = hostCookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expired cookies are pruned on read, and the store is rewritten only when one was
            // dropped.
            if (cookie.expiresAt() < now) {
                it.remove();
                removed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (removed) {
            persist(url.host(), hostCookies);
        }
        return result;
    }

    public synchronized void saveCookies(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            // A cookie that arrives already expired deletes the stored one with that key, which is
            // how a server clears a cookie.
            if (cookie.expiresAt() < now) {
                hostCookies.remove(key(cookie));
            } else {
                hostCookies.put(key(cookie), cookie);
            }
        }
        persist(url.host(), hostCookies);
    }

    private void persist(String host, Map<String, Cookie> hostCookies) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) {
            // Session cookies stay in memory only and are gone after a restart.
            if (cookie.persistent()) {
                texts.add(cookie.toString());
            }
        }
        // Replaces the host's whole set and writes asynchronously.
        prefs.edit().putStringSet(host, texts).apply();
    }

    private static String key(Cookie cookie) {
        // Name "sid", domain "host" and path "/" give "sid@host/".
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
