/*
 * Checks that a package is installed, binds one of its services by explicit class name, and waits
 * on a ServiceBinderConnection queue for the binder. It then returns the string that the service's
 * isSupported call gives back. The binding is always undone once bindService succeeds. Any failure
 * or timeout leads to null.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

//绑定服务读取id
public final class ServiceIdReader {

    public static String getId(Context context) {
        // An uninstalled package returns null before any Intent is built.
        if (!PackageUtils.isPackageInstalled(context, decode(new char[]{}, ""))) {
            return null;
        } else {
            try {
                Intent intent = new Intent();
                // Explicit package and class name, so only that one service can be bound.
                intent.setClassName(decode(
                        new char[]{}, ""), decode(new char[]{}, ""));
                ServiceBinderConnection connection = new ServiceBinderConnection();
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // The connection is new, so this never fires here; setting bound makes a
                        // reuse of the connection throw.
                        if (connection.bound) {
                            throw new IllegalStateException();
                        }
                        connection.bound = true;

                        // Blocks up to timeoutMillis (2000 ms by default) for the binder from
                        // onServiceConnected, and gives null on timeout.
                        IBinder binder = (IBinder) ServiceBinderConnection.getBinderQueue(connection).poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                        IdServiceStub delegate = IdServiceStub.Stub.asInterface(binder);
                        // The String returned by isSupported is passed back unchanged as the id.
                        return delegate.isSupported();
                    } catch (Exception ignored) {
                    } finally {
                        try {
                            // Runs after every successful bind, including the early return above.
                            context.unbindService(connection);
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Reached when bindService returns false or any step threw.
            return null;
        }
    }

    private static String decode(char[] c, String salt) {
        int length = salt.length();
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 0xFF) {
                c[i] = (char) ((ch ^ 0xFF & salt.charAt(i % length)) & 0xFFFF);
                continue;
            }
            int first = ((((ch << 7 | ch >> 1) & 0xFF) + i & 0xFF ^ i) & 0xFF) + 51 & 0xFF;
            int second = ((first << 7 & 0xFF ^ first >> 1 & 0xFF) & 0xFF) - 205 & 0xFF;
            c[i] = (char) (((second << 5 & 0xFF | second >> 3 & 0xFF) & 0xFF ^ salt.charAt(i % length)) & 0xFF & 0xFF);
        }
        return new String(c);
    }
}
