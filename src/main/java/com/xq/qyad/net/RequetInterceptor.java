/*
 * Adds common parameters to outgoing POST requests with a JsonRequestBody and logs each call. The
 * body JSON is parsed into a map of top-level JsonElements, and key "b" is set by one of three
 * ApiRequest builders, chosen by whether "isNeedDo" or "ecpm" is present. A millisecond
 * "timestamp" is added, URL query parameters are merged into "data", and "sign" is computed from
 * the finished map before it becomes the new body. Around that it logs the URL, the outgoing JSON,
 * up to 1 MiB of the response and the elapsed milliseconds.
 */
package com.xq.qyad.net;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import app.net.request.ApiRequest;
import app.net2.JsonRequestBody;
import app.data.Logger2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 公共参数封装
 */
public class RequetInterceptor implements Interceptor {
    /**
     * Registered for HashMap<String, Object> so each top-level value stays a JsonElement; the
     * casts to JsonElement and JsonObject in intercept rely on this, since Gson's default would
     * yield Double, String or map values instead.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType(),
                    new JsonDeserializer() {

                        public HashMap toMap(JsonElement json) throws JsonParseException {
                            HashMap map = new HashMap();
                            // A body that is not a JSON object makes getAsJsonObject throw
                            // IllegalStateException.
                            JsonObject jsonObject = json.getAsJsonObject();
                            Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
                            for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                String key = (String) entry.getKey();
                                JsonElement value = (JsonElement) entry.getValue();
                                map.put(key, value);
                            }
                            return map;
                        }

                        @Override
                        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return toMap(json);
                        }


                    })
            .create();

    static {
        MediaType.parse("application/json;charset=utf-8");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // Taken before the chain proceeds, so the logged duration includes the network call and
        // the response peek.
        long start = System.currentTimeMillis();
        Logger2.log(Log.WARN, "TAG", "requestUrl=" + request.url());

        String method = request.method();
        if (method.equals("POST")) {

            RequestBody requestBody = request.body();
            if (requestBody instanceof JsonRequestBody) {
                String temp = ((JsonRequestBody) requestBody).content;
                HashMap<String, Object> paramsMap = gson.fromJson(
                        temp,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType()
                );
                // This branch is chosen by key presence alone; all five ad fields must exist or
                // getAsString throws a NullPointerException. Values are read as their text, so a
                // JSON string goes into "b" without its quotes.
                if (paramsMap.containsKey("isNeedDo")) {

                    String ecpm = ((JsonElement) paramsMap.get("ecpm")).getAsString();
                    String ad_type = ((JsonElement) paramsMap.get("ad_type")).getAsString();
                    String scene = ((JsonElement) paramsMap.get("scene")).getAsString();
                    String ad_platform = ((JsonElement) paramsMap.get("ad_platform")).getAsString();
                    String ad_id = ((JsonElement) paramsMap.get("ad_id")).getAsString();
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    String ladder_ecpm = "";
                    if (paramsMap.containsKey("original_ecpm")) {
                        // Read with getAsString, so a string value loses its quotes; the key is
                        // then removed so it is neither sent nor signed.
                        ladder_ecpm = ((JsonElement) paramsMap.get("original_ecpm")).getAsString();
                        paramsMap.remove("original_ecpm");
                    }
                    // One timeStamp string is shared by "b" and "timestamp"; the ad keys are
                    // dropped only after "b" has been built from them.
                    paramsMap.put("b", ApiRequest.buildRewardRequest(timeStamp, ecpm, ad_type, scene, ad_platform, ad_id, ladder_ecpm));
                    paramsMap.put("timestamp", timeStamp);
                    paramsMap.remove("isNeedDo");
                    paramsMap.remove("ecpm");
                    paramsMap.remove("ad_type");
                    paramsMap.remove("scene");
                    paramsMap.remove("ad_platform");
                    paramsMap.remove("ad_id");

                } else if (paramsMap.containsKey("ecpm")) {
                    String ecpm = ((JsonElement) paramsMap.get("ecpm")).getAsString();
                    long current = System.currentTimeMillis();
                    String ladder_ecpm = "";
                    if (paramsMap.containsKey("original_ecpm")) {
                        ladder_ecpm = ((JsonElement) paramsMap.get("original_ecpm")).getAsString();
                        paramsMap.remove("original_ecpm");
                    }
                    paramsMap.put("b", ApiRequest.buildEcpmRequest(String.valueOf(current), ecpm, ladder_ecpm));
                    paramsMap.put("timestamp", String.valueOf(current));
                    paramsMap.remove("ecpm");
                } else {
                    long current = System.currentTimeMillis();
                    paramsMap.put("b", ApiRequest.buildBaseRequest(String.valueOf(current)));
                    paramsMap.put("timestamp", String.valueOf(current));
                }
                Set<String> queryParameterNames = request.url().queryParameterNames();
                // Each URL query value is written into the "data" JsonObject in place, replacing a
                // same-named property; a non-object "data" throws ClassCastException. The query
                // stays on the URL.
                if (queryParameterNames != null && queryParameterNames.size() > 0 && paramsMap.containsKey("data")) {
                    JsonObject paramsObject = ((JsonObject) paramsMap.get("data"));
                    for (int i = 0; i < queryParameterNames.size(); i++) {
                        paramsObject.addProperty(request.url().queryParameterName(i), request.url().queryParameterValue(i));
                    }
                }
                // Signed last so the sign covers "b", "timestamp" and the merged "data"; the JSON
                // logged below already includes the sign.
                paramsMap.put("sign", ApiRequest.buildSign(paramsMap));
                String jsonParams = gson.toJson(paramsMap);
                Logger2.log(Log.WARN, "TAG", "入参JSON=" + jsonParams);
                requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams));
            }
        } else if (method.equals("GET")) {
        }

        Response response = chain.proceed(requestBuilder.build());
        // peekBody copies at most 1 MiB without consuming the response, so the caller can still
        // read the full body; longer bodies appear cut off in the log.
        ResponseBody peekBody = response.peekBody(1024 * 1024);
        //出参
        Logger2.log(Log.WARN, "TAG", "出参JSON=" + peekBody.string());

        long current = System.currentTimeMillis();
        Logger2.log(Log.WARN, "TAG", "----------耗时:" + (current - start) + "毫秒----------");
        return response;
    }
}
