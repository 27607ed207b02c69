/*
 * Declares a one-method Binder interface whose call sends three strings to another process and
 * returns one string under transaction code 1. Proxy is the caller's side: it writes the interface
 * token and the three strings into a Parcel and reads back any remote exception and then the
 * result. Stub is the receiving side: onTransact checks the token, reads the strings in the same
 * order and calls the implementation. The proxy's write order and the stub's read order must stay
 * the same.
 */
package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ExtraIdService extends IInterface {
    String queryIdentifier(String str, String str2, String str3) throws RemoteException;

    public static abstract class Stub extends Binder implements ExtraIdService {

        public static final class Proxy implements ExtraIdService {

            /**
             * Fallback used only when transact returns false, meaning the remote did not handle
             * the code. It is static, so it is shared by every proxy.
             */
            public static ExtraIdService sDefaultImpl;

            private IBinder mRemote;

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public final String queryIdentifier(String str, String str2, String str3) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The stub's enforceInterface at code 1 checks this token, so both sides must
                    // use the same descriptor.
                    _data.writeInterfaceToken("");
                    _data.writeString(str);
                    _data.writeString(str2);
                    _data.writeString(str3);
                    // If transact returns false and no default is set, the reply is still read, so
                    // readException rethrows anything the remote wrote.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().queryIdentifier(str, str2, str3);
                } finally {
                    // Recycling in finally returns both parcels to the pool even when
                    // readException or the fallback throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ExtraIdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A binder in the same process returns its local object directly and skips Parcel
         * marshalling. Any other binder is wrapped in a Proxy.
         */
        public static ExtraIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ExtraIdService)) {
                return new Proxy(iBinder);
            }
            return (ExtraIdService) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 runs the query. INTERFACE_TRANSACTION answers with the descriptor. Every
            // other code goes to Binder's own handling.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("");
                return true;
            }
            data.enforceInterface("");
            // Java evaluates arguments left to right, so the three strings are read in the order
            // the proxy wrote them.
            String queryIdentifier = queryIdentifier(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(queryIdentifier);
            return true;
        }
    }
}
