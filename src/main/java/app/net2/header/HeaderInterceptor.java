package app.net2.header;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every API request: JSON accepted, plus the extra headers given (may be
 * null).
 */
public class HeaderInterceptor implements Interceptor {

    public final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value of the same name. An "Accept" entry in the extra headers
        // therefore overrides JSON, and the extras override the request's own headers of those
        // names.
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json");
        // A null map adds only Accept.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
