// Stand-in for the download SDK's service-request callback (outside code, not served): the binder
// interface that IVirtuosoService hands its answers to, in the same form as IVirtuosoService.
package com.briridor.virtuososdk.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceRequestCallback extends IInterface {
    String DESCRIPTOR = "com.briridor.virtuososdk.interfaces.IServiceRequestCallback";

    void onSuccess(int result, String message) throws RemoteException;

    void onFailure(int result, String message) throws RemoteException;

    abstract class Stub extends Binder implements IServiceRequestCallback {
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceRequestCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IServiceRequestCallback) {
                return (IServiceRequestCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onSuccess || code == TRANSACTION_onFailure) {
                data.enforceInterface(DESCRIPTOR);
                int result = data.readInt();
                String message = data.readString();
                if (code == TRANSACTION_onSuccess) {
                    onSuccess(result, message);
                } else {
                    onFailure(result, message);
                }
                reply.writeNoException();
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IServiceRequestCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(int result, String message) throws RemoteException {
                call(TRANSACTION_onSuccess, result, message);
            }

            @Override
            public void onFailure(int result, String message) throws RemoteException {
                call(TRANSACTION_onFailure, result, message);
            }

            private void call(int code, int result, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(result);
                    data.writeString(message);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
