/*
 * Wraps a fully built okhttp Cookie in SerializableCookie, writes it with Java object
 * serialization into memory, reads it back and checks that the unwrapped cookie equals the
 * original.
 */
package app.cookie.store;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okhttp3.Cookie;

import org.junit.Test;

/** A cookie kept by serializing it comes back whole. */
public class SerializableCookieTest {

    @Test
    public void cookieReadBackIsTheOneWritten() throws Exception {
        // Setting expiry, secure and httpOnly makes the equality check cover those too, not only
        // name and value.
        Cookie cookie = new Cookie.Builder().name("session").value("a1b2").domain("api.example")
                .path("/task").expiresAt(1900000000000L).secure().httpOnly().build();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes it before its bytes are read below.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableCookie(cookie));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(cookie, ((SerializableCookie) in.readObject()).cookie);
        }
    }
}
