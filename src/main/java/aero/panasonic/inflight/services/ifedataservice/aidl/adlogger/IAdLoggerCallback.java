/*
 * Defines the ready notice that the logger side delivers to a registered callback, along with its
 * Binder plumbing. A client subclasses Stub and passes it over as a binder. asInterface turns a
 * received binder into either the local Stub itself or a Proxy that marshals the call. Proxy and
 * Stub must agree on DESCRIPTOR and the transaction code, so both change together.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.adlogger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of the advertisement logger service (AIDL interface, in the form the aidl tool
 * generates).
 */
public interface IAdLoggerCallback extends IInterface {

    /**
     * The logger is ready to take requests.
     */
    void onAdLoggerReady() throws RemoteException;

    abstract class Stub extends Binder implements IAdLoggerCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback";
        static final int TRANSACTION_onAdLoggerReady = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the same object when the binder lives in this
         * process, so in-process calls skip marshalling. Otherwise it returns a Proxy.
         */
        public static IAdLoggerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAdLoggerCallback) {
                return (IAdLoggerCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAdLoggerReady:
                    // enforceInterface rejects a parcel whose interface token differs from
                    // DESCRIPTOR; the Proxy writes that token first.
                    data.enforceInterface(DESCRIPTOR);
                    onAdLoggerReady();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAdLoggerCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onAdLoggerReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so it blocks until the stub replies.
                    // readException then rethrows any exception the remote side wrote.
                    remote.transact(TRANSACTION_onAdLoggerReady, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
