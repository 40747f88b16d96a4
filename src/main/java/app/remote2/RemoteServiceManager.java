/*
 * Links local ad listeners with a voice service reached through a binder. The connection stores
 * the bound service on the shared singleton and, if it was given a callback, hands the service to
 * it. Disconnection clears that reference. Ad events coming back from the service land on a binder
 * stub that forwards each one to a local listener. createListenerProxy builds a local listener
 * whose calls are routed by reflection to the stored remote listener.
 */
package app.remote2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.remote.IVoiceService;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.entrance.LormeTecRemoteListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RemoteServiceManager {

    /**
     * Written by the connection callbacks on the singleton instance, and set back to null when the
     * service disconnects.
     */
    public IVoiceService remoteService;
    /**
     * Target of the reflective listener proxy. While this is null, every proxied call returns
     * null.
     */
    public LormeTecRemoteListener remoteListener;

    /* ===================== RemoteListener ===================== */
    public static class RemoteAdListenerStub extends LormeTecRemoteListener.Stub {

        /**
         * Receives every forwarded event without a null check, so it must be set before the
         * service sends anything.
         */
        public LormeTecListener listener;

        public RemoteAdListenerStub(LormeTecListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShow() {
            listener.onAdShow();
        }

        @Override
        public void onAdError(int errCode) {
            listener.onAdError(errCode);
        }

        @Override
        public AdReward getRewardInfo(float slideRatio, AdReward adReward, int taskType, boolean verified) {
            // The reward returned by the local listener goes back across the binder as the result
            // of the remote call.
            return listener.getRewardInfo(
                    slideRatio,
                    adReward,
                    taskType,
                    verified);
        }

        @Override
        public void onRewardVerify(String simpleLogInfo, float slideRatio, int taskType, boolean verified) {
            listener.onRewardVerify(
                    simpleLogInfo,
                    slideRatio,
                    taskType,
                    verified);
        }

        @Override
        public void onVideoComplete() {
            listener.onVideoComplete();
        }

        @Override
        public void onAdClose() {
            listener.onAdClose();
        }

        @Override
        public void onAdVideoBarClick() {
            listener.onAdVideoBarClick();
        }

        @Override
        public void onSkippedVideo() {
            listener.onSkippedVideo();
        }
    }

    /* ===================== Service Callback ===================== */
    public interface RemoteBinderCallback {
    }

    public static class RemoteServiceHolder {
        /**
         * Holder-class singleton, created when RemoteServiceHolder is first touched. The
         * connection callbacks always write to this instance, whichever manager encloses them.
         */
        public static final RemoteServiceManager instance = new RemoteServiceManager();
    }

    public class ServiceConnectionImpl implements ServiceConnection {


        /**
         * Because onServiceConnected casts it, a non-null callback is expected to be a
         * ServiceResultCallback.
         */
        public RemoteBinderCallback callback;

        public ServiceConnectionImpl() {
        }

        public ServiceConnectionImpl(RemoteBinderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service is stored on the singleton before the callback runs, so anything the
            // callback triggers already finds the reference set.
            IVoiceService service = RemoteServiceHolder.instance.remoteService = IVoiceService.Stub.asInterface(iBinder);
            // A RemoteException raised while the callback talks to the service is printed and
            // swallowed, and the stored service stays in place.
            try {
                if (callback != null) {
                    ((ServiceResultCallback) callback).onServiceAvailable(service);
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is dropped. The callback is not told about the loss.
            RemoteServiceHolder.instance.remoteService = null;
        }
    }

    /**
     * Returns a LormeTecListener whose calls are forwarded to remoteListener, matched by method
     * name and parameter types. With no remote listener, or on any exception, the call returns
     * null.
     */
    public LormeTecListener createListenerProxy() {
        return (LormeTecListener) Proxy.newProxyInstance(LormeTecListener.class.getClassLoader(),
                new Class[]{LormeTecListener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        try {
                            // Object methods such as toString, equals and hashCode run on the
                            // invocation handler itself and never reach the remote side.
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(this, args);
                            } else {
                                if (remoteListener != null) {
                                    // Looked up on every call, by name and exact parameter types,
                                    // on the remote listener's runtime class. A missing match
                                    // throws NoSuchMethodException, which the catch below turns
                                    // into a null return.
                                    Method remoteMethod = remoteListener.getClass().getMethod(method.getName(), method.getParameterTypes());
                                    return remoteMethod.invoke(remoteListener, args);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }
}
