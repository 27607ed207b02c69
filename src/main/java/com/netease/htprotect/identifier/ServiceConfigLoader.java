/*
 * Reads one string from a service in another package by binding to it and calling getVaid through
 * the IdsSupplier interface. readServiceValue first checks that the package is installed, then
 * binds, waits for the binder, makes the call and unbinds, and every failure along the way ends in
 * null. Its decryptString uses its own constants.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

public final class ServiceConfigLoader {
    /**
     * Returns null when the package is absent, binding fails, or any Exception is thrown while
     * waiting or calling.
     */
    public static String readServiceValue(Context context) {
        String value = null;
        try {
            if (PackageUtils.isPackageInstalled(context, decryptString(new char[]{}, ""))) {
                Intent intent = new Intent(decryptString(new char[]{}, ""));
                String packageName = decryptString(new char[]{}, "");
                intent.setPackage(packageName);
                ServiceBinderConnection conn = new ServiceBinderConnection();
                // If bindService returns false, nothing is unbound and the method returns null.
                if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                    try {
                        // The connection may only be consumed once.
                        if (conn.connected) {
                            throw new IllegalStateException();
                        }
                        conn.connected = true;
                        // Waits up to conn.timeoutMillis for the binder the connection puts on its
                        // queue.
                        IBinder binder = (IBinder) conn.binderQueue.poll(conn.timeoutMillis, TimeUnit.MILLISECONDS);
                        IdsSupplier ids = IdsSupplier.Stub.asInterface(binder);
                        value = ids.getVaid();
                    } catch (Exception e0) {
                    } catch (Throwable th) {
                        // For errors that are not Exceptions, the service is unbound before the
                        // error is rethrown.
                        try {
                            context.unbindService(conn);
                        } catch (Exception e1) {
                        }
                        throw th;
                    }
                    try {
                        context.unbindService(conn);
                    } catch (Exception e2) {
                    }
                }
            }
        } catch (Exception e3) {
        }
        return value;
    }

    // Decodes an obfuscated string constant in place using the given key.
    private static String decryptString(char[] chars, String key) {
        // Same scheme as ConfigLoader.decryptString but with different add and subtract constants,
        // so the same array and key give different text here than in the other classes.
        int keyLen = key.length();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (ch > 255) {
                chars[i] = (char) (((key.charAt(i % keyLen) & 255) ^ ch) & 65535);
            } else {
                int sbox = (((((ch << 7) | (ch >> 1)) & 255) + i) & 255) ^ i;
                int tb = sbox & 255;
                int ta = tb + 194;
                chars[i] = (char) ((key.charAt(i % keyLen) ^ ((((((((((ta & 255) << 7) & 255) ^ (((ta & 255) >> 1) & 255)) & 255) - 62) & 255) << 5) & 255) | (((((((((ta & 255) << 7) & 255) ^ (((ta & 255) >> 1) & 255)) & 255) - 62) & 255) >> 3) & 255))) & 255 & 255);
            }
        }
        return new String(chars);
    }
}
