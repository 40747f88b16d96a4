/*
 * Builds Retrofit service proxies that share one Gson instance, which holds a custom deserializer
 * for HttpResponse<RetryInstallResult> registered through HttpResponseType's token. Each request
 * call builds a new OkHttpClient with 20-second timeouts, an ApiInterceptor and no proxy, then
 * creates the service for the given base URL. The nested holder class creates the shared instance
 * on first access.
 */
package com.meltara.speech.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import app.network.ApiInterceptor;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Only the exact HttpResponse<RetryInstallResult> type goes through the custom deserializer;
     * other types use Gson's default binding.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(new HttpResponseType().getType(), new HttpResponseDeserializer())
            .create();

    public static class ApiClientHolder {
        public static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * Nothing is cached, so every call builds a fresh client and Retrofit; Retrofit rejects a base
     * URL whose path does not end in a slash.
     */
    public <T> T request(String baseUrl, Class<T> serviceClass) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new ApiInterceptor());
        // NO_PROXY makes connections go direct even when a system proxy is configured.
        clientBuilder.proxy(Proxy.NO_PROXY);
        builder.client(clientBuilder.build());
        return builder.build().create(serviceClass);
    }

    public static class HttpResponseDeserializer implements JsonDeserializer<HttpResponse<RetryInstallResult>> {

        @Override
        public HttpResponse<RetryInstallResult> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            HttpResponse<RetryInstallResult> result = new HttpResponse<>();
            JsonObject jsonObject = json.getAsJsonObject();
            // code and msg must be present: a missing key makes get return null and the following
            // getAs call throws.
            result.setCode(jsonObject.get("code").getAsInt());
            result.setMsg(jsonObject.get("msg").getAsString());
            String dataText = jsonObject.has("data") ? jsonObject.get("data").toString() : null;
            // Only code 200 fills data; any other code returns just code and msg, with data left
            // unset.
            if (result.getCode() == 200) {
                RetryInstallResult data;
                // An empty or "[]" data field becomes an empty result
                if (!TextUtils.isEmpty(dataText) && !TextUtils.equals("[]", dataText)) {
                    JsonElement dataEle = jsonObject.get("data");
                    // Nonempty data is bound with Gson's normal mapping for RetryInstallResult
                    // through the deserialization context.
                    data = context.deserialize(dataEle, RetryInstallResult.class);
                } else {
                    data = new RetryInstallResult();
                }
                result.setData(data);
            }
            return result;
        }
    }
}
