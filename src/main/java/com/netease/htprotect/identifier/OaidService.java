/*
 * Defines a Binder interface for asking a remote service for an identifier and a tracking-limited
 * flag, sending configuration values, and registering callbacks. asInterface turns an IBinder into
 * an OaidService, usually a proxy. The proxy writes the interface token and the arguments into a
 * Parcel, sends them under a transaction code and reads the reply. On the receiving side,
 * onTransact checks the token, reads the arguments in the same order, calls the matching abstract
 * method and writes the result back. When transact returns false and a default implementation is
 * set, the proxy calls that instead.
 */
package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * OAID查询服务的Binder接口
 */
public interface OaidService extends IInterface {

    /**
     * Binder stub that dispatches incoming transactions to this interface.
     */
    public abstract class OaidServiceStub extends Binder implements OaidService {

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static final class OaidServiceProxy implements OaidService {

            /**
             * Attaches to remote.
             *
             * @param remote IBinder
             */
            public OaidServiceProxy(IBinder remote) {
                // Holds the binder that every call is sent through; asBinder returns it unchanged.
                this.remote = remote;
            }

            /**
             * Returns the OAID.
             *
             * @return String OAID.
             * @throws RemoteException ~
             */
            @Override
            public final String getOaid() throws RemoteException {
                // Both parcels come from the shared pool and are returned in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The receiving onTransact calls enforceInterface against this token, so it
                    // must be written first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous, so reply is filled before transact
                    // returns. A false result means the code was not handled, and only then, with
                    // a default set, is the call redirected.
                    if (!remote.transact(OaidServiceStub.TRANSACTION_getOAID, data, reply, 0) && OaidServiceStub.getDefaultImpl() != null) {
                        return OaidServiceStub.getDefaultImpl().getOaid();
                    }
                    // Rethrows an exception the service wrote into the reply; on success it
                    // consumes the no-exception marker that precedes the result.
                    reply.readException();
                    // Reads the String that onTransact wrote after writeNoException, which may be
                    // null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Interface binder object.
             *
             * @return Returns the remote binder.
             */
            @Override
            public final IBinder asBinder() {
                return remote;
            }

            /**
             * Sends configuration values to the service.
             *
             * @param timeout         timeout
             * @param delay           delay
             * @param debug           debug
             * @param distance        distance
             * @param ios_type        ios_type
             * @param interval        interval
             * @throws RemoteException ~
             */
            @Override
            public final void configure(int timeout, long delay, boolean debug, float distance, double ios_type, String interval) throws RemoteException {
                // Arguments are written in the exact order and types that onTransact reads them;
                // changing the order or a type on one side only corrupts every value after it.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timeout);
                    data.writeLong(delay);
                    // Parcel carries the boolean as an int: true is 1 and false is 0, and the stub
                    // treats any non-zero value as true.
                    data.writeInt(debug ? 1 : 0);
                    data.writeFloat(distance);
                    data.writeDouble(ios_type);
                    data.writeString(interval);
                    if (!remote.transact(OaidServiceStub.TRANSACTION_configure, data, reply, 0) && OaidServiceStub.getDefaultImpl() != null) {
                        OaidServiceStub.getDefaultImpl().configure(timeout, delay, debug, distance, ios_type, interval);
                        return;
                    }
                    // No value is read here; this only surfaces a remote exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Registers a callback.
             *
             * @param callback         interface
             * @throws RemoteException ~
             */
            @Override
            public final void registerCallback(OaidCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!remote.transact(OaidServiceStub.TRANSACTION_registerCb, data, reply, 0) && OaidServiceStub.getDefaultImpl() != null) {
                        OaidServiceStub.getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Unregisters a callback.
             *
             * @param callback         interface
             * @throws RemoteException ~
             */
            @Override
            public final void unregisterCallback(OaidCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!remote.transact(OaidServiceStub.TRANSACTION_unregisterCb, data, reply, 0) && OaidServiceStub.getDefaultImpl() != null) {
                        OaidServiceStub.getDefaultImpl().unregisterCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns whether tracking is limited.
             *
             * @return true if tracking is limited.
             * @throws RemoteException ~
             */
            @Override
            public final boolean isTrackLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(OaidServiceStub.TRANSACTION_isTrackLimited, data, reply, 0) && OaidServiceStub.getDefaultImpl() != null) {
                        return OaidServiceStub.getDefaultImpl().isTrackLimited();
                    }
                    reply.readException();
                    // The stub writes 1 or 0, so any non-zero int reads as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Set once in the constructor and not reassigned anywhere in this class.
             */
            private IBinder remote;
            /**
             * Fallback returned by getDefaultImpl and used by each proxy method when transact
             * returns false. Because it is public and static, one assignment affects all proxies;
             * while it is null, the proxy goes on to read the reply.
             */
            public static OaidService defaultImpl;
        }

        /**
         * Cast the object to an object of OaidService.
         *
         * @param binder IBinder
         * @return Returns the object of OaidService.
         */
        public static OaidService asInterface(IBinder binder) {
            // A null binder gives null, so callers must check the result before calling through
            // it.
            if (binder == null) {
                return null;
            } else {
                // A non-null local interface for this descriptor means the object is in this
                // process and is used directly, without parcels; otherwise calls are wrapped in a
                // proxy.
                IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof OaidService) ? (OaidService) iin : new OaidServiceProxy(binder);
            }
        }

        /**
         * Returns the fallback implementation used when a transaction is not handled.
         */
        public static OaidService getDefaultImpl() {
            return OaidServiceProxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each listed branch first checks the interface token, so a parcel meant for another
            // interface throws instead of being misread.
            switch (code) {
                case TRANSACTION_configure:
                    data.enforceInterface(DESCRIPTOR);
                    int timeout = data.readInt();
                    long delay = data.readLong();
                    // Matches the proxy writing true as 1 and false as 0.
                    boolean debug = 0 != data.readInt();
                    float distance = data.readFloat();
                    double ios_type = data.readDouble();
                    String interval = data.readString();
                    configure(timeout, delay, debug, distance, ios_type, interval);
                    // The no-exception marker must come before any result, because the proxy calls
                    // readException before it reads a value.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCb:
                    data.enforceInterface(DESCRIPTOR);
                    OaidCallback registered = OaidCallback.OaidCallbackStub.asInterface(data.readStrongBinder());
                    registerCallback(registered);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCb:
                    data.enforceInterface(DESCRIPTOR);
                    OaidCallback unregistered = OaidCallback.OaidCallbackStub.asInterface(data.readStrongBinder());
                    unregisterCallback(unregistered);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getOAID:
                    data.enforceInterface(DESCRIPTOR);
                    // getOaid runs before anything is written to reply, so an exception from it
                    // leaves the reply empty and propagates out of onTransact.
                    String oaid = getOaid();
                    reply.writeNoException();
                    reply.writeString(oaid);
                    return true;
                case TRANSACTION_isTrackLimited:
                    data.enforceInterface(DESCRIPTOR);
                    int limited = isTrackLimited() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(limited);
                    return true;
                // Answers the standard descriptor query without checking a token; it returns the
                // same string that proxies write as their token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Codes not listed here go to Binder's own handling; a false result there is what
            // makes a proxy use its default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Written first in every request and checked by every listed code except the descriptor
         * query; it must equal the name the remote side expects.
         */
        private static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";
        /**
         * Codes 1 to 5 select the method on the receiving side; proxy and stub share these
         * constants, and a remote service must use the same numbering.
         */
        static final int TRANSACTION_configure = 1;
        static final int TRANSACTION_registerCb = 2;
        static final int TRANSACTION_unregisterCb = 3;
        static final int TRANSACTION_getOAID = 4;
        static final int TRANSACTION_isTrackLimited = 5;
    }

    /**
     * Unregisters a callback.
     *
     * @param callback         interface
     * @throws RemoteException ~
     */
    void unregisterCallback(OaidCallback callback) throws RemoteException;

    /**
     * Sends configuration values to the service.
     *
     * @param timeout         timeout
     * @param delay           delay
     * @param debug           debug
     * @param distance        distance
     * @param ios_type        ios_type
     * @param interval        interval
     * @throws RemoteException ~
     */
    void configure(int timeout, long delay, boolean debug, float distance, double ios_type, String interval) throws RemoteException;

    /**
     * Registers a callback.
     *
     * @param callback interface
     * @throws RemoteException  ~
     */
    void registerCallback(OaidCallback callback) throws RemoteException;

    /**
     * Returns whether tracking is limited.
     *
     * @return true if tracking is limited.
     * @throws RemoteException ~
     */
    boolean isTrackLimited() throws RemoteException;

    /**
     * Returns the OAID.
     *
     * @return String OAID.
     * @throws RemoteException ~
     */
    String getOaid() throws RemoteException;
}
