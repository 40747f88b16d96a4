package com.meltara.speech.voicereadsdk.entrance;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meltara.speech.voicereadsdk.bean.AdReward;

/**
 * Binder form of LormeTecListener, so that a voice ad running in the SDK's remote process reports
 * back to the app's listener. Stub receives, Stub.Proxy sends; both use the codes below.
 */
public interface LormeTecRemoteListener extends IInterface {
    /**
     * Each method maps to one code in Stub; Proxy writes the arguments in the order Stub reads
     * them.
     */
    void onAdShow() throws RemoteException;

    void onAdError(int errCode) throws RemoteException;

    AdReward getRewardInfo(float iCPM, AdReward adReward, int stepNum, boolean isMultipleReward) throws RemoteException;

    void onRewardVerify(String tagId, float iCPM, int stepNum, boolean isMultipleReward) throws RemoteException;

    void onVideoComplete() throws RemoteException;

    void onAdClose() throws RemoteException;

    void onAdVideoBarClick() throws RemoteException;

    void onSkippedVideo() throws RemoteException;

    /** Receiving side. */
    abstract class Stub extends Binder implements LormeTecRemoteListener {
        /**
         * Both processes must use this same text: Proxy writes it as the interface token and Stub
         * checks it with enforceInterface.
         */
        static final String DESCRIPTOR = "com.meltara.speech.voicereadsdk.entrance.LormeTecRemoteListener";
        /**
         * Codes must stay contiguous with ON_SKIPPED_VIDEO last, since onTransact's range check
         * and its default case rely on that; a new code goes at the end and becomes the range's
         * upper bound.
         */
        static final int ON_AD_SHOW = IBinder.FIRST_CALL_TRANSACTION;
        static final int ON_AD_ERROR = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int GET_REWARD_INFO = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int ON_REWARD_VERIFY = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int ON_VIDEO_COMPLETE = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int ON_AD_CLOSE = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int ON_AD_VIDEO_BAR_CLICK = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int ON_SKIPPED_VIDEO = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Lets queryLocalInterface return this object, so callers in the same process skip
            // parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when in the same process, else a proxy that sends to the binder. */
        public static LormeTecRemoteListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LormeTecRemoteListener) {
                return (LormeTecRemoteListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the descriptor query before the token check, since that query carries no
            // token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface go to Binder's own handling.
            if (code < ON_AD_SHOW || code > ON_SKIPPED_VIDEO) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case ON_AD_SHOW:
                    onAdShow();
                    break;
                case ON_AD_ERROR:
                    onAdError(data.readInt());
                    break;
                case GET_REWARD_INFO: {
                    float iCPM = data.readFloat();
                    // A leading int of 1 or 0 tells whether an AdReward follows, so null travels
                    // too.
                    AdReward given = data.readInt() != 0 ? AdReward.CREATOR.createFromParcel(data) : null;
                    int stepNum = data.readInt();
                    boolean multiple = data.readInt() != 0;
                    AdReward result = getRewardInfo(iCPM, given, stepNum, multiple);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    // Returns here because the reply is already written; falling through would
                    // write the no-exception header twice.
                    return true;
                }
                case ON_REWARD_VERIFY:
                    // Java evaluates arguments left to right, so the reads follow Proxy's write
                    // order: string, float, int, flag.
                    onRewardVerify(data.readString(), data.readFloat(), data.readInt(), data.readInt() != 0);
                    break;
                case ON_VIDEO_COMPLETE:
                    onVideoComplete();
                    break;
                case ON_AD_CLOSE:
                    onAdClose();
                    break;
                case ON_AD_VIDEO_BAR_CLICK:
                    onAdVideoBarClick();
                    break;
                default:
                    // Only ON_SKIPPED_VIDEO reaches here, since the range check sent all other
                    // codes elsewhere.
                    onSkippedVideo();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        /** Sending side. */
        static class Proxy implements LormeTecRemoteListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Takes ownership of data: both parcels are recycled here, so callers must not touch
             * data afterwards.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes the call synchronous, so the sender waits until the app's
                    // listener returns.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                // Every request starts with the token that Stub's enforceInterface checks.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void onAdShow() throws RemoteException {
                call(ON_AD_SHOW, start());
            }

            @Override
            public void onAdError(int errCode) throws RemoteException {
                Parcel data = start();
                data.writeInt(errCode);
                call(ON_AD_ERROR, data);
            }

            @Override
            public AdReward getRewardInfo(float iCPM, AdReward adReward, int stepNum, boolean isMultipleReward) throws RemoteException {
                Parcel data = start();
                // Does not use call(), because the reply must be read before it is recycled.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeFloat(iCPM);
                    if (adReward != null) {
                        data.writeInt(1);
                        adReward.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(stepNum);
                    data.writeInt(isMultipleReward ? 1 : 0);
                    remote.transact(GET_REWARD_INFO, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? AdReward.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRewardVerify(String tagId, float iCPM, int stepNum, boolean isMultipleReward) throws RemoteException {
                Parcel data = start();
                data.writeString(tagId);
                data.writeFloat(iCPM);
                data.writeInt(stepNum);
                data.writeInt(isMultipleReward ? 1 : 0);
                call(ON_REWARD_VERIFY, data);
            }

            @Override
            public void onVideoComplete() throws RemoteException {
                call(ON_VIDEO_COMPLETE, start());
            }

            @Override
            public void onAdClose() throws RemoteException {
                call(ON_AD_CLOSE, start());
            }

            @Override
            public void onAdVideoBarClick() throws RemoteException {
                call(ON_AD_VIDEO_BAR_CLICK, start());
            }

            @Override
            public void onSkippedVideo() throws RemoteException {
                call(ON_SKIPPED_VIDEO, start());
            }
        }
    }
}
