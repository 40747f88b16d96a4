package com.xq.qyad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.net.request.ApiRequest;
import app.net2.JsonRequestBody;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The signing envelope every API request goes out in: which fields are folded into "b", the shared
 * timestamp, the query parameters folded into "data" and the sign over the final fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequetInterceptorTest {

    /** Sends the request through the interceptor and returns what would reach the server. */
    private static Request send(Request request) throws IOException {
        // A one-slot array lets the interceptor lambda below hand back the request it saw, since a
        // captured local must be effectively final.
        Request[] seen = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequetInterceptor())
                .addInterceptor(chain -> {
                    // This runs after RequetInterceptor, so it sees the rewritten request;
                    // answering here keeps the call off the network.
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"status\":1}"))
                            .build();
                })
                .build();
        // The response is closed at once; only the captured request is checked.
        client.newCall(request).execute().close();
        return seen[0];
    }

    private static JsonObject postJson(String url, String json) throws IOException {
        Request out = send(new Request.Builder().url(url).post(new JsonRequestBody(json)).build());
        Buffer buffer = new Buffer();
        out.body().writeTo(buffer);
        return JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
    }

    /**
     * The sign is recomputed over every sent field, "sign" included, and must equal the value that
     * was sent.
     */
    private static void assertSigned(JsonObject sent) {
        Map<String, Object> fields = new HashMap<>();
        sent.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue()));
        assertEquals(ApiRequest.buildSign(fields), sent.get("sign").getAsString());
    }

    @Test
    public void rewardFieldsAreFoldedIntoB() throws IOException {
        JsonObject sent = postJson("http://api.example/task/award",
                "{\"isNeedDo\":1,\"ecpm\":\"12.5\",\"ad_type\":5,\"scene\":21,\"ad_platform\":8,"
                        + "\"ad_id\":\"p1\",\"original_ecpm\":\"30\",\"logid\":\"L9\"}");
        // Once folded into b, these reward fields must be gone from the top level; logid is not
        // among them and stays.
        for (String gone : new String[]{"isNeedDo", "ecpm", "ad_type", "scene", "ad_platform", "ad_id", "original_ecpm"}) {
            assertFalse(gone, sent.has(gone));
        }
        assertEquals("L9", sent.get("logid").getAsString());
        JsonObject b = JsonParser.parseString(sent.get("b").getAsString()).getAsJsonObject();
        assertEquals("12.5", b.get("ecpm").getAsString());
        assertEquals("21", b.get("scene").getAsString());
        assertEquals("p1", b.get("ad_id").getAsString());
        // original_ecpm is carried inside b under the name ladder_ecpm.
        assertEquals("30", b.get("ladder_ecpm").getAsString());
        // b and the envelope share one timestamp.
        assertEquals(sent.get("timestamp").getAsString(), b.get("timestamp").getAsString());
        assertSigned(sent);
    }

    @Test
    public void ecpmAloneGoesIntoBAndOtherFieldsStay() throws IOException {
        JsonObject sent = postJson("http://api.example/ad/earn", "{\"ecpm\":\"7\",\"type\":5}");
        assertFalse(sent.has("ecpm"));
        assertEquals(5, sent.get("type").getAsInt());
        JsonObject b = JsonParser.parseString(sent.get("b").getAsString()).getAsJsonObject();
        assertEquals("7", b.get("ecpm").getAsString());
        // Without original_ecpm the ladder_ecpm key is still sent, with no value.
        assertEquals("", b.get("ladder_ecpm").getAsString());
        assertFalse(b.has("scene"));
        assertSigned(sent);
    }

    @Test
    public void plainBodyGetsBaseEnvelopeAndQueryGoesIntoData() throws IOException {
        // Query parameters are merged into the body's data object as strings: page=2 becomes
        // "page":"2" beside "id":3.
        JsonObject sent = postJson("http://api.example/task/list?page=2&size=10", "{\"data\":{\"id\":3}}");
        JsonObject b = JsonParser.parseString(sent.get("b").getAsString()).getAsJsonObject();
        assertFalse(b.has("ecpm"));
        assertEquals(sent.get("timestamp").getAsString(), b.get("timestamp").getAsString());
        JsonObject data = sent.getAsJsonObject("data");
        assertEquals(3, data.get("id").getAsInt());
        assertEquals("2", data.get("page").getAsString());
        assertEquals("10", data.get("size").getAsString());
        assertSigned(sent);

        // without "data" the query stays on the url only
        JsonObject noData = postJson("http://api.example/task/list?page=2", "{\"id\":3}");
        assertFalse(noData.has("data"));
        assertFalse(noData.has("page"));
    }

    @Test
    public void otherRequestsPassUnchanged() throws IOException {
        Request get = new Request.Builder().url("http://api.example/a?x=1").build();
        // A GET has no body and gets none.
        assertSame(null, send(get).body());
        RequestBody form = RequestBody.create(MediaType.parse("text/plain"), "k=v");
        Request out = send(new Request.Builder().url("http://api.example/a").post(form).build());
        Buffer buffer = new Buffer();
        out.body().writeTo(buffer);
        assertEquals("k=v", buffer.readUtf8());
        // A non-JSON POST keeps its body as sent and gains no query parameters.
        assertNotNull(out.url().queryParameterNames());
        assertTrue(out.url().queryParameterNames().isEmpty());
    }
}
