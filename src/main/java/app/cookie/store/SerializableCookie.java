package app.cookie.store;

import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {

    /**
     * Transient, so default Java serialization drops the cookie and leaves it null after reading.
     */
    public transient final Cookie cookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }
}
