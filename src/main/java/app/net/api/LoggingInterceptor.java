package app.net.api;

import java.io.IOException;

import app.data.Logger2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs the API traffic as the {@link LoggingConfig} says: nothing when disabled, the request line
 * and status at level 1, headers and bodies (up to maxLength KiB) from level 2.
 */
public class LoggingInterceptor implements Interceptor {

    public final LoggingConfig config;
    public final Printer printer;

    /** printer may be null: lines then go to the app's logger. */
    public LoggingInterceptor(LoggingConfig config, Printer printer) {
        this.config = config;
        // Logger2::log fits Printer's (priority, tag, msg) signature.
        this.printer = printer != null ? printer : Logger2::log;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Disabled or level zero and below passes the request through untouched.
        if (!config.enabled || config.level <= 0) {
            return chain.proceed(request);
        }
        // KiB to bytes with long arithmetic, so 4 gives 4096 and large values do not overflow int.
        long limit = config.maxLength * 1024L;
        StringBuilder out = new StringBuilder(request.method()).append(' ').append(request.url());
        if (config.level >= 2) {
            out.append('\n').append(request.headers());
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                // Copies the body into a buffer; the body is still sent in full afterwards.
                request.body().writeTo(buffer);
                out.append(buffer.readUtf8(Math.min(buffer.size(), limit)));
            }
        }
        // Priority 4 is Log.INFO.
        printer.log(4, config.requestTag, out.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Covers later interceptors and the network call, in milliseconds from nanoTime.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        out = new StringBuilder().append(response.code()).append(' ').append(request.url())
                .append(" (").append(tookMs).append("ms)");
        if (config.level >= 2) {
            // peekBody copies at most limit bytes and leaves the body unread for the caller.
            out.append('\n').append(response.headers()).append(response.peekBody(limit).string());
        }
        printer.log(4, config.responseTag, out.toString());
        return response;
    }

    /** Where the lines go. */
    public interface Printer {
        void log(int priority, String tag, String msg);
    }

    /** What is logged. */
    public static class LoggingConfig {
        public boolean enabled;
        public int level;
        /** Body text logged at most, in KiB. */
        public int maxLength;
        public String requestTag;
        public String responseTag;
    }
}
