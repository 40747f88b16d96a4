package app.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * How the voice-ad API's answers reach the SDK's callbacks: code 200 in the envelope is success,
 * any other code or HTTP status is an error with its message, and a transport failure or an
 * unreadable body is the network error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallbackTest {

    /**
     * Each callback is recorded as one string, so both the order and the content can be checked
     * with plain equality.
     */
    private static class Recorder extends ApiCallback<String> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String data) {
            calls.add("ok " + data);
        }

        @Override
        public void onError(ApiException e) {
            calls.add("error " + e.code + " " + e.message);
        }
    }

    private static HttpResponse<String> envelope(int code, String msg, String data) {
        HttpResponse<String> body = new HttpResponse<>();
        body.setCode(code);
        body.setMsg(msg);
        body.setData(data);
        return body;
    }

    @Test
    public void envelopeCodeDecidesBetweenSuccessAndError() {
        Recorder callback = new Recorder();
        // The Call is null, so the callback must decide from the Response alone.
        callback.onResponse(null, Response.success(envelope(200, "ok", "payload")));
        callback.onResponse(null, Response.success(envelope(8011, "广告已领完", null)));
        // A non-2xx HTTP status goes to onError with the status as its code.
        callback.onResponse(null, Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), "bad gateway")));
        callback.onFailure(null, new IOException("refused"));
        assertEquals("ok payload", callback.calls.get(0));
        assertEquals("error 8011 广告已领完", callback.calls.get(1));
        // Only the code is checked. The message part is whatever the error body yields.
        assertEquals(502, Integer.parseInt(callback.calls.get(2).split(" ")[1]));
        assertEquals("error " + VoiceConstant.NET_ERROR_CODE + " " + VoiceConstant.NET_ERROR_MSG, callback.calls.get(3));
    }

    @Test
    public void rawCallbackHandsOnTheWholeBodyOnlyForCode200() {
        final List<String> calls = new ArrayList<>();
        RawApiCallback callback = new RawApiCallback() {
            @Override
            public void onSuccess(String data) {
                calls.add(data);
            }

            @Override
            public void onError(ApiException e) {
                calls.add("error " + e.code);
            }
        };
        MediaType json = MediaType.parse("application/json");
        // On success the handler gets the whole raw body text, not just its data field.
        String ok = "{\"code\":200,\"msg\":\"\",\"data\":{\"logId\":\"9\"}}";
        callback.onResponse(null, Response.success(ResponseBody.create(json, ok)));
        // A body without a code reads as code 0, which is not 200, so it is an error with code 0.
        callback.onResponse(null, Response.success(ResponseBody.create(json, "{\"msg\":\"no code\"}")));
        // A body that is not JSON is not thrown. It is reported as the network error.
        callback.onResponse(null, Response.success(ResponseBody.create(json, "<html>")));
        assertEquals(ok, calls.get(0));
        assertEquals("error 0", calls.get(1));
        assertEquals("error " + VoiceConstant.NET_ERROR_CODE, calls.get(2));
        // Each response gives exactly one call, never both success and error.
        assertEquals(3, calls.size());
    }
}
