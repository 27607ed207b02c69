// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.oaid.honor.IHonorBinder, only the members the app calls.
// The callback the Honor OAID service answers through, as an AIDL-style binder: a call of onResult or
// onExtraResult that arrives over the binder is unpacked and handed to the subclass.
package com.meishu.sdk.core.oaid.honor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHonorBinder extends IInterface {
    String DESCRIPTOR = "com.meishu.sdk.core.oaid.honor.IHonorBinder";
    int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_ON_EXTRA_RESULT = IBinder.FIRST_CALL_TRANSACTION + 1;

    void onResult(int resultCode, Bundle data) throws RemoteException;

    void onExtraResult(int code, long longValue, boolean flag, float floatValue, double doubleValue, String text) throws RemoteException;

    abstract class AbstractBinder extends Binder implements IHonorBinder {
        public AbstractBinder() {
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
                case TRANSACTION_ON_RESULT: {
                    data.enforceInterface(DESCRIPTOR);
                    int resultCode = data.readInt();
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onResult(resultCode, bundle);
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                }
                case TRANSACTION_ON_EXTRA_RESULT: {
                    data.enforceInterface(DESCRIPTOR);
                    onExtraResult(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
