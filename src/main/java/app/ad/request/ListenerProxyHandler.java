package app.ad.request;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy handler that forwards every LormeTecListener call to the wrapped listener except onAdShow.
 */
public class ListenerProxyHandler implements InvocationHandler {
    public final LormeTecListener listener;

    public ListenerProxyHandler(LormeTecListener listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Object methods are answered by the handler itself
        if (method.getDeclaringClass() == Object.class) {
            // So equals, hashCode and toString reflect this handler, not the wrapped listener.
            return method.invoke(this, args);
        }

        // onAdShow is swallowed
        if (TextUtils.equals(method.getName(), "onAdShow")) {
            return null;
        }

        // Exceptions thrown by the listener arrive wrapped in InvocationTargetException.
        return method.invoke(listener, args);
    }
}
