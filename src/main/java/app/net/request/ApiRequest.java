package app.net.request;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.xq.qyad.net.RequetInterceptor;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.net2.JsonRequestBody;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Direct, blocking calls to the quiz, idiom, lottery and login hosts, and the request envelope
 * that every API request carries: "b" (the common fields as a JSON string) and "sign".
 */
public final class ApiRequest {

    public static final Gson GSON = new Gson();
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new RequetInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /** Common fields of every request, sent as "b". */
    public static String buildBaseRequest(String timestamp) {
        return GSON.toJson(baseFields(timestamp));
    }

    /** "b" of a request that reports an ad's eCPM (ladderEcpm is the ad's original eCPM, or ""). */
    public static String buildEcpmRequest(String timestamp, String ecpm, String ladderEcpm) {
        Map<String, Object> fields = baseFields(timestamp);
        fields.put("ecpm", ecpm);
        fields.put("ladder_ecpm", ladderEcpm);
        return GSON.toJson(fields);
    }

    /** "b" of a request that claims the reward of a watched ad. */
    public static String buildRewardRequest(String timestamp, String ecpm, String adType, String scene,
                                            String adPlatform, String adId, String ladderEcpm) {
        Map<String, Object> fields = baseFields(timestamp);
        fields.put("ecpm", ecpm);
        fields.put("ad_type", adType);
        fields.put("scene", scene);
        fields.put("ad_platform", adPlatform);
        fields.put("ad_id", adId);
        fields.put("ladder_ecpm", ladderEcpm);
        return GSON.toJson(fields);
    }

    /**
     * MD5 (lower-case hex) of the parameters other than "sign", as key=value joined by '&' in key
     * order; a JSON string value counts as its text.
     */
    public static String buildSign(Map<String, ?> params) {
        StringBuilder plain = new StringBuilder();
        // TreeMap sorts the keys in String order, so the signature does not depend on the map's
        // own order. For example, {b=x, sign=s, a=1} signs "a=1&b=x". A null key makes this throw.
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            Object value = entry.getValue();
            String text;
            // A JSON primitive counts as its bare text. The string "abc" signs as abc, not with
            // its quotes. Any other JSON element signs as its JSON text.
            if (value instanceof JsonPrimitive) {
                text = ((JsonPrimitive) value).getAsString();
            } else if (value instanceof JsonElement) {
                text = value.toString();
            } else {
                text = String.valueOf(value);
            }
            // The '&' goes only between pairs, so there is no leading or trailing one. An empty
            // map signs the MD5 of "".
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(entry.getKey()).append('=').append(text);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive. %032x pads with zeros, so a digest starting with
            // 0x0f still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** GET of url with the parameters as its query; returns the response body. */
    public static String executeGet(String url, Map<String, ?> params) throws IOException {
        // Parameters are added in the map's own order and encoded by OkHttp. A null value is sent
        // as the text "null".
        HttpUrl.Builder builder = HttpUrl.get(toBackend(url)).newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return send(new Request.Builder().url(builder.build()).get().build());
    }

    /** POST of the bean as JSON (signed on the way out); returns the response body. */
    public static String postJson(String url, Object bean) throws IOException {
        JsonRequestBody body = new JsonRequestBody(GSON.toJson(bean));
        return send(new Request.Builder().url(toBackend(url)).post(body).build());
    }

    private static String send(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException. The body is read inside
            // the try, before the response is closed.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return body.string();
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so "b" always lists these fields first and the extra
     * fields after them.
     */
    private static Map<String, Object> baseFields(String timestamp) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("timestamp", timestamp);
        fields.put("os", "android");
        fields.put("os_version", Build.VERSION.RELEASE);
        fields.put("brand", Build.BRAND);
        fields.put("model", Build.MODEL);
        return fields;
    }

    /**
     * With the system property app.backend set, the url's scheme://host[:port] is replaced by it and
     * its path starts with one slash (the stand-in's server refuses "//").
     */
    public static String toBackend(String url) {
        String backend = System.getProperty("app.backend");
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        HttpUrl parsed = HttpUrl.get(url);
        // Only one trailing slash is dropped, so the join below cannot make "//". Any path in
        // backend is kept as a prefix.
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        String query = parsed.encodedQuery();
        return base + parsed.encodedPath().replaceFirst("^/+", "/") + (query == null ? "" : "?" + query);
    }
}
