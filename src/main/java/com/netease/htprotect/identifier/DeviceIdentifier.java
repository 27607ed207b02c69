/*
 * Produces a device id string by trying three sources in order, stopping at the first that
 * applies. First it reads a value through PackageUtils.invokeStringMethod. If that is empty, it
 * either binds a service when a package is installed or fetches a binder by reflection and queries
 * it with a raw transact. The service path hands the binder between threads through a
 * ServiceBinderConnection queue, so the calling thread blocks for up to its timeout. Most failures
 * are swallowed and yield null.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public final class DeviceIdentifier {

    /**
     * Code passed to IBinder.transact in readIdFromBinder; it is static and not final, so every
     * call shares whatever value it currently holds.
     */
    private static int transactionCode = 4;

    /**
     * Loads a class by name, finds a declared method taking one String, and invokes it with a null
     * receiver, which only works for a static method. Any reflection failure yields null, which
     * makes getDeviceId return null.
     */
    private static IBinder getIdBinder() {
        IBinder idProviderBinder;
        try {
            Class<?> serviceManager = Class.forName(decode(new char[]{}, ""));
            Method getServiceMethod = serviceManager.getDeclaredMethod(decode(new char[]{}, ""), String.class);
            idProviderBinder = (IBinder) getServiceMethod.invoke(null, decode(new char[]{}, ""));
        } catch (Exception ignored) {
            idProviderBinder = null;
        }
        return idProviderBinder;
    }

    public static String getDeviceId(Context context) {
        // invokeStringMethod returns its second argument when reflection fails, so an empty
        // default here falls through the isEmpty check to the next source.
        String oaid = PackageUtils.invokeStringMethod(decode(new char[]{}, ""), "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        //bind
        if (PackageUtils.isPackageInstalled(context, decode(new char[]{}, ""))) {
            // Once the package check passes, this result is final: a null from the binding is
            // returned as is, and the reflective binder path below is not tried.
            return bindIdentityService(context);
        }

        IBinder idProviderBinder = getIdBinder();
        if (idProviderBinder == null) {
            return null;
        }

        return readIdFromBinder(idProviderBinder);
    }

    /**
     * Sends an empty data parcel and reads the first string of the reply. Only RemoteException is
     * caught, leaving id null. Both parcels are recycled in finally on every path, so they must
     * not be touched after this returns.
     */
    private static String readIdFromBinder(IBinder idProviderBinder) {
        if (idProviderBinder != null) {
            String id = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                idProviderBinder.transact(transactionCode, data, reply, 0);
                id = reply.readString();
            } catch (RemoteException ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }

            return id;
        }

        return null;
    }

    /**
     * Transforms the array in place and wraps it in a String. Chars above 0xFF are XORed with the
     * low byte of a salt char, because & binds tighter than ^. Every other char goes through byte
     * rotations and offsets. The salt is indexed modulo its length, so it must be non-empty
     * whenever the array is.
     */
    private static String decode(char[] c, String salt) {
        int length = salt.length();
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 0xFF) {
                c[i] = (char) ((ch ^ 0xFF & salt.charAt(i % length)) & 0xFFFF);
                continue;
            }
            // (ch << 7 | ch >> 1) & 0xFF rotates the byte right by one, for example 0x03 becomes
            // 0x81. The index is then added and XORed back in before a fixed offset is added
            // modulo 256.
            int first = ((((ch << 7 | ch >> 1) & 0xFF) + i & 0xFF ^ i) & 0xFF) + 124 & 0xFF;
            int second = ((first << 7 & 0xFF ^ first >> 1 & 0xFF) & 0xFF) - 132 & 0xFF;
            // Rotating right by three, then XORing with a salt char masked to one byte, keeps
            // every result in 0 to 0xFF.
            c[i] = (char) (((second << 5 & 0xFF | second >> 3 & 0xFF) & 0xFF ^ salt.charAt(i % length)) & 0xFF & 0xFF);
        }
        return new String(c);
    }

    /**
     * Binds with BIND_AUTO_CREATE and waits on the connection's queue for the binder.
     * ServiceConnection callbacks arrive on the main thread, so this must run on another thread or
     * the poll can only time out.
     */
    private static String bindIdentityService(Context context) {
        try {
            Intent intent = new Intent(decode(new char[]{}, ""));
            intent.setPackage(decode(new char[]{}, ""));
            ServiceBinderConnection connection = new ServiceBinderConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // The connection was just created, so bound is false here; setting it makes
                    // any second use of the same connection throw.
                    if (connection.bound) {
                        throw new IllegalStateException();
                    }
                    connection.bound = true;

                    // poll waits up to timeoutMillis (2000 ms by default) for BinderOfferTask to
                    // deliver the binder and gives null on timeout. Any exception from here on
                    // returns null.
                    IBinder binder = (IBinder) ServiceBinderConnection.getBinderQueue(connection).poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                    IdServiceLoader delegate = IdServiceLoader.Stub.asInterface(binder);
                    return delegate.getOaid();
                } catch (Exception ignored) {
                    return null;
                } finally {
                    // Unbinds on every path after a successful bindService, whether the call
                    // succeeded or threw, and ignores any failure to unbind.
                    try {
                        context.unbindService(connection);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
            return null;
        }

        // Reached only when bindService returns false.
        return null;
    }
}
