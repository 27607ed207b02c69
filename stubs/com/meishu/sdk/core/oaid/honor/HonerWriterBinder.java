// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.oaid.honor.HonerWriterBinder, only the members the app calls.
// The Honor OAID service's interface, AIDL style: Stub.Proxy wraps the service's binder and asks it for the
// OAID, which comes back through the IHonorBinder callback handed over.
package com.meishu.sdk.core.oaid.honor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HonerWriterBinder extends IInterface {
    void requestOaid(IHonorBinder callback) throws RemoteException;

    abstract class Stub {
        /** The service's interface token and the call that asks for the OAID. */
        public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";
        public static final int TRANSACTION_REQUEST_OAID = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static class Proxy implements HonerWriterBinder {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void requestOaid(IHonorBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_REQUEST_OAID, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
