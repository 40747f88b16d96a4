/*
 * Rewrites each outgoing POST whose body is a JsonRequestBody. The JSON text is parsed into a map
 * of top-level values, and one of three ApiRequest builders fills key "b" with a millisecond
 * timestamp that is also stored as "timestamp". URL query parameters are copied into the "data"
 * object, and the value of ApiRequest.buildSign over the finished map is added as "sign" before
 * the map is re-serialized as the new body. Which builder runs depends only on whether "isNeedDo",
 * or else "ecpm", is present.
 */
package com.xq.qyad.http;

import com.google.gson.reflect.TypeToken;
import app.net2.JsonRequestBody;
import app.net.request.ApiRequest;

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

public class RequestInterceptor implements Interceptor {
    /**
     * The adapter registered for HashMap<String, Object> keeps every top-level value as a
     * JsonElement instead of letting Gson turn numbers into Double and objects into maps;
     * intercept depends on this when it casts "data" to JsonObject and reads primitives as text.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType(),
                    new JsonDeserializer() {

                        public HashMap toMap(JsonElement json) throws JsonParseException {
                            HashMap map = new HashMap();
                            // getAsJsonObject throws IllegalStateException when the body is a JSON
                            // array or primitive, so only object bodies can be rewritten; nested
                            // values are left as they are.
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

    /**
     * Returns the bare text of a JSON primitive, so "ecpm":"12.5" gives 12.5 without quotes;
     * objects and arrays fall back to their JSON text, and a missing key (null) throws
     * NullPointerException.
     */
    private static String asText(Object value) {
        if (value instanceof JsonElement && ((JsonElement) value).isJsonPrimitive()) {
            return ((JsonElement) value).getAsString();
        }
        return value.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // Only POST is inspected; any other method, or a POST body of another type, keeps its
        // body, and the builder just rebuilds the request unchanged.
        if (request.method().equals("POST")) {

            RequestBody requestBody = request.body();
            if (requestBody instanceof JsonRequestBody) {
                String temp = ((JsonRequestBody) requestBody).content;
                HashMap<String, Object> paramsMap = gson.fromJson(
                        temp,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType()
                );
                if (paramsMap.containsKey("isNeedDo")) {

                    String ecpm = asText(paramsMap.get("ecpm"));
                    String ad_type = asText(paramsMap.get("ad_type"));
                    String scene = asText(paramsMap.get("scene"));
                    String ad_platform = asText(paramsMap.get("ad_platform"));
                    String adId = asText(paramsMap.get("ad_id"));
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    String ladder_ecpm = "";
                    // Read with toString, so a JSON string keeps its quote marks here:
                    // "original_ecpm":"8" yields the text "8" with its quotes. The key is then
                    // removed so it is not sent.
                    if (paramsMap.containsKey("original_ecpm")) {
                        ladder_ecpm = paramsMap.get("original_ecpm").toString();
                        paramsMap.remove("original_ecpm");
                    }
                    // The same timeStamp string goes into "b" and "timestamp"; the consumed ad
                    // keys are removed afterwards so they are neither sent nor signed.
                    paramsMap.put("b", ApiRequest.buildRewardRequest(timeStamp, ecpm, ad_type, scene, ad_platform, adId, ladder_ecpm));
                    paramsMap.put("timestamp", timeStamp);
                    paramsMap.remove("isNeedDo");
                    paramsMap.remove("ecpm");
                    paramsMap.remove("ad_type");
                    paramsMap.remove("scene");
                    paramsMap.remove("ad_platform");
                    paramsMap.remove("ad_id");

                } else if (paramsMap.containsKey("ecpm")) {
                    String ecpm = asText(paramsMap.get("ecpm"));
                    long current = System.currentTimeMillis();
                    String ladder_ecpm = "";
                    if (paramsMap.containsKey("original_ecpm")) {
                        ladder_ecpm = paramsMap.get("original_ecpm").toString();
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
                // Query values are written into the "data" object in place, overwriting any
                // property of the same name; "data" must be a JSON object or the cast throws
                // ClassCastException. The URL itself keeps its query.
                if (queryParameterNames != null && queryParameterNames.size() > 0 && paramsMap.containsKey("data")) {
                    JsonObject paramsObject = ((JsonObject) paramsMap.get("data"));
                    for (int i = 0; i < queryParameterNames.size(); i++) {
                        paramsObject.addProperty(request.url().queryParameterName(i), request.url().queryParameterValue(i));
                    }
                }

                // The sign is computed last so it sees "b", "timestamp" and the merged "data";
                // anything added to the map after this line is not covered by it.
                paramsMap.put("sign", ApiRequest.buildSign(paramsMap));
                String jsonParams = gson.toJson(paramsMap);
                requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams));
            }
        }
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
