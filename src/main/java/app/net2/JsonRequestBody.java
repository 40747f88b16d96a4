/*
 * Wraps a JSON string as an OkHttp request body, declaring application/json with UTF-8 and writing
 * the string's UTF-8 bytes when OkHttp sends the request.
 */
package app.net2;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {

    /**
     * Declares JSON with an explicit UTF-8 charset, which matches the encoding writeTo uses.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public String content;

    public JsonRequestBody(String content) {
        this.content = content;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return JSON_MEDIA_TYPE;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Encodes on every writeTo call, so the bytes match content at send time and a retried
        // request writes the same data again.
        byte[] bytes = content.getBytes(UTF8);
        Objects.requireNonNull(bytes, "content == null");
        // bounds check of offset and count against the array length
        okhttp3.internal.Util.checkOffsetAndCount((long) bytes.length, (long) 0, (long) bytes.length);
        sink.write(bytes, 0, bytes.length);
    }
}
