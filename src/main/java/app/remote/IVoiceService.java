/*
 * Defines a Binder interface for registering a remote listener and starting a session from an ad
 * slot, a voice config and report data, together with the Stub and Proxy2 that carry these calls
 * between processes. A client turns an IBinder into an IVoiceService through asInterface. Proxy2
 * packs each call into a Parcel and sends it as transaction code 1 or 3. On the service side,
 * Stub.onTransact unpacks the data in the same order. It then either stores the listener on the
 * shared RemoteServiceManager instance or calls the subclass's startLormeTec. Both sides tag and
 * check every call with one descriptor string, so that text must match exactly.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote2.RemoteServiceManager;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.LormeTecRemoteListener;

public interface IVoiceService extends IInterface {

    void setAdListener(LormeTecRemoteListener listener) throws RemoteException;

    void startLormeTec(AdSlot adSlot, VoiceConfig voiceConfig, ReportDependData reportDependData) throws RemoteException;

    /**
     * Service-side base class: a subclass must implement both interface methods, but onTransact
     * only ever calls startLormeTec, because code 1 writes the listener to the manager itself.
     */
    public abstract static class Stub extends Binder implements IVoiceService {

        public static final int defaultCode = 0;

        /** The local Stub itself when the binder lives in this process, else a Proxy2 over it. */
        public static IVoiceService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before using it.
            if (obj == null) {
                return null;
            }
            // This finds the object that the Stub constructor attached, but only when the binder
            // lives in this process, so in-process calls skip Parcel marshalling entirely.
            IInterface local = obj.queryLocalInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
            if (local instanceof IVoiceService) {
                return (IVoiceService) local;
            }
            return new Proxy2(obj);
        }

        /**
         * Client-side wrapper: each method sends one transaction with flags 0, so the caller
         * blocks until the service replies.
         */
        public static class Proxy2 implements IVoiceService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void setAdListener(LormeTecRemoteListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // The listener must be non-null because asBinder is called on it; its binder
                    // is sent so the service can call back into this process.
                    _data.writeStrongBinder(listener.asBinder());
                    if (!remote.transact(1, _data, _reply, 0)) {
                        int code = Stub.defaultCode;
                    }
                    // Rethrows, in the caller, any exception the remote side recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startLormeTec(AdSlot adSlot, VoiceConfig voiceConfig, ReportDependData reportDependData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // Each nullable argument is preceded by a presence int, 1 followed by its data
                    // or 0 alone. For example, a null voiceConfig writes only 0, so the stub reads
                    // 0, sets voiceConfig to null, and the next int it reads is reportDependData's
                    // flag.
                    if (adSlot != null) {
                        _data.writeInt(1);
                        adSlot.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (voiceConfig != null) {
                        _data.writeInt(1);
                        voiceConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (reportDependData != null) {
                        _data.writeInt(1);
                        reportDependData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 3 matches the startLormeTec case in onTransact. This proxy never sends
                    // code 2.
                    if (!remote.transact(3, _data, _reply, 0)) {
                        int code = Stub.defaultCode;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        /**
         * Registers this Stub under the descriptor, which is what lets queryLocalInterface in
         * asInterface return it directly.
         */
        public Stub() {
            attachInterface(this, "com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            AdSlot adSlot;
            VoiceConfig voiceConfig;
            ReportDependData reportDependData;
            switch (code) {
                case 1 :
                    data.enforceInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // The listener is stored on the shared manager, so the latest registration
                    // replaces any earlier one for every caller.
                    RemoteServiceManager.RemoteServiceHolder.instance.remoteListener = LormeTecRemoteListener.Stub.asInterface(data.readStrongBinder());
                    break;
                // Reads the sent binder and discards it, then clears the shared listener no matter
                // which binder was passed.
                case 2 :
                    data.enforceInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    LormeTecRemoteListener.Stub.asInterface(data.readStrongBinder());
                    RemoteServiceManager.RemoteServiceHolder.instance.remoteListener = null;
                    break;
                case 3 :
                    data.enforceInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // The three presence flags and their objects must be read in exactly the order
                    // Proxy2 wrote them; reading them in any other order would misalign every
                    // later field.
                    if (data.readInt() != 0) {
                        adSlot = AdSlot.CREATOR.createFromParcel(data);
                    } else {
                        adSlot = null;
                    }
                    if (data.readInt() != 0) {
                        voiceConfig = VoiceConfig.CREATOR.createFromParcel(data);
                    } else {
                        voiceConfig = null;
                    }
                    if (data.readInt() != 0) {
                        reportDependData = ReportDependData.CREATOR.createFromParcel(data);
                    } else {
                        reportDependData = null;
                    }
                    // For a call from another process this runs on a binder thread, not the main
                    // thread.
                    startLormeTec(adSlot, voiceConfig, reportDependData);
                    break;
                // Replies with the descriptor string alone and returns before writeNoException, so
                // this reply carries no exception header.
                case 1598968902 :
                    reply.writeString("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    return true;
                default :
                    return super.onTransact(code, data, reply, flags);
            }
            // Reached only by cases 1 to 3; it lets the proxy's readException return normally, and
            // an exception thrown earlier skips it.
            reply.writeNoException();
            return true;
        }
    }
}
