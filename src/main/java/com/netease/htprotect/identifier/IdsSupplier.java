/*
 * Declares a Binder interface with five identifier calls, each under its own transaction code:
 * isSupported 1, getIdByKey 2, getVaid 3, getOaid 4, getAaidByKey 5. Proxy marshals each call: it
 * writes the descriptor token and any key string, makes the transaction and reads back a remote
 * exception, then the result. Stub.onTransact maps the same codes to the implementation methods
 * and writes results in the shape the proxy reads. Codes, argument order and result types must
 * match on both sides, or calls reach the wrong method or misread the reply.
 */
package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdsSupplier extends IInterface {
    String getAaidByKey(String key) throws RemoteException;

    String getIdByKey(String key) throws RemoteException;

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class Stub extends Binder implements IdsSupplier {

        public static final class Proxy implements IdsSupplier {

            /**
             * Static fallback shared by all proxies. It is used only when transact returns false.
             */
            public static IdsSupplier sDefaultImpl;

            private IBinder mRemote;

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public final boolean isSupported() throws RemoteException {
                // The boolean travels as an int: any nonzero value reads as true. This matches the
                // stub writing 1 or 0.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    // Every call writes this descriptor first, and the stub's enforceInterface
                    // rejects a mismatch.
                    _data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // When transact returns false and no default is set, the reply is still read,
                    // so readException surfaces anything the remote wrote.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().isSupported();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String getIdByKey(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    _data.writeString(key);
                    // Code 2 carries one key string and expects one string back.
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getIdByKey(key);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String getVaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // Code 3 sends only the token and reads back a string.
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getVaid();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String getAaidByKey(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    _data.writeString(key);
                    // Code 5, although this method sits before getOaid, which uses code 4. Codes
                    // are matched by number, not by the order methods are declared.
                    if (this.mRemote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getAaidByKey(key);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // Code 4 sends only the token and reads back a string.
                    if (this.mRemote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getOaid();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * A binder in the same process hands back its local object, so calls skip marshalling. Any
         * other binder gets a new Proxy.
         */
        public static IdsSupplier asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.android.creator.IdsSupplier");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IdsSupplier)) {
                return new Proxy(iBinder);
            }
            return (IdsSupplier) queryLocalInterface;
        }

        public static IdsSupplier getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Each handled code checks the token, reads arguments in the proxy's order, writes
         * no-exception, then the result, and returns true.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.android.creator.IdsSupplier");
                boolean isSupported = isSupported();
                reply.writeNoException();
                // Written as 1 or 0 for the proxy's nonzero test.
                reply.writeInt(isSupported ? 1 : 0);
                return true;
            } else if (code == 2) {
                data.enforceInterface("com.android.creator.IdsSupplier");
                String idByKey = getIdByKey(data.readString());
                reply.writeNoException();
                reply.writeString(idByKey);
                return true;
            } else if (code == 3) {
                data.enforceInterface("com.android.creator.IdsSupplier");
                String vaid = getVaid();
                reply.writeNoException();
                reply.writeString(vaid);
                return true;
            } else if (code == 4) {
                data.enforceInterface("com.android.creator.IdsSupplier");
                String oaid = getOaid();
                reply.writeNoException();
                reply.writeString(oaid);
                return true;
            } else if (code == 5) {
                data.enforceInterface("com.android.creator.IdsSupplier");
                String aaidByKey = getAaidByKey(data.readString());
                reply.writeNoException();
                reply.writeString(aaidByKey);
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // INTERFACE_TRANSACTION answers with the descriptor so callers can check which
                // interface the binder implements.
                reply.writeString("com.android.creator.IdsSupplier");
                return true;
            }
        }
    }
}
