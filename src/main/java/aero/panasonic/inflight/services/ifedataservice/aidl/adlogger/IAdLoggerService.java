/*
 * Declares the ad logger service. Clients register a callback under an integer id, send typed ad
 * log requests that return a string, unregister by id and check version compatibility. The Stub
 * receives each transaction, unpacks its arguments in the order the caller wrote them, and calls
 * the abstract method a service implements. Transaction codes count up from FIRST_CALL_TRANSACTION
 * in declaration order, so renumbering them breaks callers that use the old values.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.adlogger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Advertisement logger service (AIDL interface, in the form the aidl tool generates; the
 * service side Stub).
 */
public interface IAdLoggerService extends IInterface {

    void registerAdLoggerCallback(int adLoggerCallbackId, IAdLoggerCallback callback) throws RemoteException;

    String sendAdLoggerRequest(int requestType, AdLoggerRequestParcelable request) throws RemoteException;

    void unregisterAdLoggerCallback(int adLoggerCallbackId) throws RemoteException;

    boolean isCompatible(int callingAppBuildVersion, int serviceApiVersion) throws RemoteException;

    abstract class Stub extends Binder implements IAdLoggerService {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerService";
        /**
         * Codes FIRST_CALL_TRANSACTION through +3 identify the four methods, and a caller must
         * send the same values.
         */
        static final int TRANSACTION_registerAdLoggerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendAdLoggerRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterAdLoggerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isCompatible = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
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
                case TRANSACTION_registerAdLoggerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    // The callback binder is wrapped through IAdLoggerCallback.Stub.asInterface. A
                    // callback from another process becomes a Proxy, and a null binder becomes
                    // null.
                    IAdLoggerCallback callback = IAdLoggerCallback.Stub.asInterface(data.readStrongBinder());
                    registerAdLoggerCallback(id, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAdLoggerRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int requestType = data.readInt();
                    // A leading int marks presence: 0 means the caller sent a null request, and
                    // any other value means the AdLoggerRequestParcelable fields follow.
                    AdLoggerRequestParcelable request = data.readInt() != 0
                            ? AdLoggerRequestParcelable.CREATOR.createFromParcel(data) : null;
                    String result = sendAdLoggerRequest(requestType, request);
                    reply.writeNoException();
                    // The result string follows the no-exception marker, and a null result is
                    // written as a null string.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_unregisterAdLoggerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterAdLoggerCallback(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isCompatible: {
                    data.enforceInterface(DESCRIPTOR);
                    int callingAppBuildVersion = data.readInt();
                    int serviceApiVersion = data.readInt();
                    boolean result = isCompatible(callingAppBuildVersion, serviceApiVersion);
                    reply.writeNoException();
                    // Booleans cross as ints: 1 for true, 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
