/*
 * Rewrites each outgoing request and its response for the SDK's HTTP client. Outgoing, it builds a
 * User-Agent from the WebView default plus the network type and SDK version. It passes the request
 * parameters through SaFormater.format and rebuilds the query, form or multipart body from the
 * result. It adds a bearer token when no Authorization header is set. Incoming, it buffers the
 * body, passes a string data field to SaFormater.format3 and splices the result back in. Any
 * failure on either side leaves that side unchanged.
 */
package app.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import app.ad.request.AdLoader;
import app.util.AppUtils;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.component.SaFormater;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONObject;

/**
 * 接口拦截器
 * 统一设置接口请求参数（映射参数）
 * 解密接口返回数据并进行格式化
 */
public class ApiInterceptor implements Interceptor {

    /**
     * Default charset for response bodies whose content type names none.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Captures the quoted field name from a Content-Disposition header; the leading .* is greedy,
     * so the last name=" occurrence wins.
     */
    public Pattern namePattern = Pattern.compile(".*name=\"(.*?)\".*");

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The app context comes from the AdLoader singleton and is needed for the WebView agent
        // and the connectivity service.
        Context context = AdLoader.InstanceHolder.INSTANCE.getAppContext();
        Request request = chain.request();

        // 获取用户代理并重建用户代理
        String userAgent = WebSettings.getDefaultUserAgent(context);
        // A missing default agent becomes empty so the suffixes below still form a header value.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "";
        }
        // 添加手机网络类型信息到用户代理
        if (AdLogger.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            StringBuilder builder = new StringBuilder();
            builder.append(userAgent);
            builder.append(" NetType/");
            // 优先判断以太网连接，其次为当前活动网络类型
            ConnectivityManager ethernetManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ethernetInfo;
            NetworkInfo.State ethernetState;
            // Ethernet counts when connected or still connecting and is checked before the active
            // network, so a device with both reports ETHERNET.
            boolean ethernet = ethernetManager != null
                    && (ethernetInfo = ethernetManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)) != null
                    && (ethernetState = ethernetInfo.getState()) != null
                    && (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING);
            String netType;
            if (ethernet) {
                netType = "ETHERNET";
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                // No active network, or one that is not available, is reported as NO.
                if (info != null && info.isAvailable()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        netType = "WIFI";
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // getSubtype returns the mobile network type code, and the cases group
                        // codes into generations; for example, code 13 gives NetType/4G.
                        switch (info.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                netType = "2G";
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                netType = "3G";
                                break;
                            case 13:
                            case 18:
                                netType = "4G";
                                break;
                            case 20:
                                netType = "5G";
                                break;
                            default:
                                // Codes not listed fall back to the subtype name: three named
                                // technologies count as 3G and anything else as UNKNOWN.
                                String subtypeName = info.getSubtypeName();
                                if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                        || subtypeName.equalsIgnoreCase("WCDMA")
                                        || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                    netType = "3G";
                                } else {
                                    netType = "UNKNOWN";
                                }
                                break;
                        }
                    } else {
                        // A connected network that is neither Wi-Fi nor mobile reports UNKNOWN.
                        netType = "UNKNOWN";
                    }
                } else {
                    netType = "NO";
                }
            }
            // For example, a default agent X on Wi-Fi ends up as "X NetType/WIFI SdkVersion/"
            // followed by the version name.
            builder.append(netType);
            userAgent = builder.toString();
        } else {
            userAgent = userAgent + " NetType/UNKNOWN";
        }
        // 添加SDK版本信息到用户代理
        userAgent = userAgent + " SdkVersion/" + SDKConstant.SDK_VERSION_NAME;

        Request finalRequest;
        // Any exception while reading or rebuilding parameters keeps the original request, though
        // the headers below are still set. For example, a GET with no query string gives a null
        // query, the split throws, and the request goes out unchanged.
        try {
            // 获取映射参数到请求中
            if (request.body() instanceof MultipartBody) {
                finalRequest = buildMultipartRequest(request, (MultipartBody) request.body());
            } else {
                String query;
                // GET takes parameters from the query string; every other method reads the whole
                // body as form text, whose keys and values are URL-decoded after splitting.
                if (TextUtils.equals(request.method(), "GET")) {
                    query = request.url().query();
                } else {
                    RequestBody body = request.body();
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    query = buffer.readUtf8();
                }

                HashMap<String, Object> params = new HashMap<>();
                // Pairs are split on "&" and then "=". A key without "=" maps to "", and a
                // repeated key keeps its last value. Only the first "=" separates key and value.
                String[] paramArr = query.split("&");
                for (String temp : paramArr) {
                    String[] keyValue = temp.split("=", 2);
                    String key = keyValue[0];
                    String value = keyValue.length > 1 ? keyValue[1] : "";
                    if (!TextUtils.equals(request.method(), "GET")) {
                        key = URLDecoder.decode(key, "utf-8");
                        value = URLDecoder.decode(value, "utf-8");
                    }
                    params.put(key, value);
                }

                // The map is read back after this call, so whatever entries SaFormater.format
                // leaves in it are what gets sent.
                SaFormater.format(params, VoiceConstant.needPlaintext);

                if (TextUtils.equals(request.method(), "GET")) {
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // setQueryParameter replaces any existing values, so each key appears once
                        // in the new URL.
                        urlBuilder.setQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }

                    finalRequest = request.newBuilder().url(urlBuilder.build()).build();
                } else {
                    FormBody.Builder urlBuilder = new FormBody.Builder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        urlBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }

                    // The form body is always attached with post, so any non-GET method goes out
                    // as POST.
                    finalRequest = request.newBuilder().post(urlBuilder.build()).build();
                }
            }
        } catch (Throwable t) {
            finalRequest = request;
        }

        // 添加用户代理到请求头
        Request.Builder requestBuilder = finalRequest
                .newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent);

        // This checks the incoming request. When its Authorization header is empty, one is always
        // added, with an empty value if no token is stored.
        if (TextUtils.isEmpty(request.header("Authorization"))) {
            String speechToken = AppUtils.getSpeechToken();
            requestBuilder.addHeader("Authorization", TextUtils.isEmpty(speechToken) ? "" : "Bearer " + speechToken);
        }

        // The request carries exactly one User-Agent header, because any existing one was removed
        // before the new one was added.
        Response originalResponse = chain.proceed(requestBuilder.build());
        ResponseBody responseBody = originalResponse.body();

        Response response = originalResponse;
        BufferedSource source;
        // A gzip body is decoded from a peeked copy of at most 250000 bytes. A body that reaches
        // that size is logged and read raw, so the JSON parse below fails and the response is
        // returned as is.
        if ("gzip".equalsIgnoreCase(originalResponse.headers().get("Content-Encoding"))) {
            BufferedSource peek = originalResponse.peekBody(250000L).source();
            if (peek.buffer().size() < 250000L) {
                GzipSource gzippedResponseBody = new GzipSource(peek);
                source = Okio.buffer(gzippedResponseBody);
            } else {
                Log.w("okhttp", "gzip encoded response was too long");
                source = originalResponse.body().source();
            }
        } else {
            source = originalResponse.body().source();
        }
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // An unknown charset in the content type returns the response without any
                // rewriting.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                return response;
            }
        }

        try {
            Response.Builder builder = response.newBuilder();
            // clone reads a copy, so the buffered bytes stay with the original response when
            // nothing is rewritten.
            String result = buffer.clone().readString(charset);
            JSONObject json = new JSONObject(result);
            // Rewriting happens only when ming is 0 or absent and data is a string other than "[]"
            // or "{}"; objects, arrays and null are left alone.
            if (json.optInt("ming", 0) == 0) {
                if (json.has("data") && !json.isNull("data")) {
                    Object data = json.get("data");
                    if (data instanceof String) {
                        String dataStr = json.getString("data");
                        if (!TextUtils.equals("[]", dataStr) && !TextUtils.equals("{}", dataStr)) {
                            // 还原 URL 安全的 Base64 字符后解密
                            String temp3 = SaFormater.format3(dataStr == null ? null : dataStr.replace("-", "+").replace("_", "/"));
                            if (temp3 != null) {
                                // The whole quoted string, quotes included, is replaced by the
                                // formatted JSON text, so data becomes a JSON value rather than a
                                // string; the new body keeps the original content type.
                                result = result.replace("\"" + dataStr + "\"", AdLogger.formatJson(temp3));
                                builder.body(ResponseBody.create(responseBody.contentType(), result));
                                response = builder.build();
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }

        return response;
    }

    /**
     * Rebuilds a multipart request. File parts are copied as they are, and other named fields are
     * read as UTF-8 text, passed through SaFormater.format and appended. Parts matching neither
     * pattern are dropped, repeated names keep the last value, and the result is sent with POST.
     */
    public final Request buildMultipartRequest(Request request, MultipartBody body) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Matcher matcher;
        String key;
        HashMap<String, Object> params = new HashMap<>();
        for (MultipartBody.Part part : body.parts()) {
            String disposition = part.headers().get("Content-Disposition");
            // Only a non-empty filename counts as a file; a part with no Content-Disposition
            // header throws here, and intercept then keeps the original request.
            if (disposition.matches(".*filename=\".+\".*")) {
                builder.addPart(part);
            } else {
                matcher = namePattern.matcher(disposition);
                if (matcher.matches()) {
                    key = matcher.group(1);
                    RequestBody body2 = part.body();
                    Buffer buffer = new Buffer();
                    body2.writeTo(buffer);
                    params.put(key, buffer.readUtf8());
                }
            }
        }

        SaFormater.format(params, VoiceConstant.needPlaintext);

        // Field parts are added after all file parts, so the part order can differ from the
        // original request.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return request.newBuilder().post(builder.build()).build();
    }
}
