package app.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SerializableCookie implements Serializable {

    /**
     * Transient, as Cookie is not serializable: writeObject and readObject carry it as its domain
     * and its Set-Cookie text.
     */
    public transient Cookie cookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeUTF(cookie.domain());
        out.writeUTF(cookie.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        cookie = Cookie.parse(HttpUrl.parse("http://" + in.readUTF() + "/"), in.readUTF());
    }
}
