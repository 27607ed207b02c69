/*
 * Fetches a device identifier from a service in another package. fetchDeviceId first checks
 * through PackageUtils that the package is installed, then binds by explicit class name. It waits
 * on the ServiceBinderConnection queue for up to timeoutMillis for an IBinder and calls
 * getDeviceId on the wrapped IdProviderWrapper. Unlike fetchIdentifier in the ExtraIdService
 * readers, it neither refuses the main thread nor is synchronized, so the poll blocks whichever
 * thread calls it.
 */
package com.netease.htprotect.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

public final class ServiceDeviceIdReader {
    public static String fetchDeviceId(final Context context) {
        try {
            if (!PackageUtils.isPackageInstalled(context, decodeChars(new char[]{}, ""))) {
                return null;
            } else {
                Intent intent = new Intent();
                intent.setClassName(decodeChars(new char[]{}, ""), decodeChars(new char[]{}, ""));
                final ServiceBinderConnection serviceBinderConnection = new ServiceBinderConnection();
                if (context.bindService(intent, serviceBinderConnection, Context.BIND_AUTO_CREATE)) {
                    String result = null;
                    try {
                        if (serviceBinderConnection.connected) {
                            IllegalStateException illegalState = new IllegalStateException();
                            throw illegalState;
                        }
                        serviceBinderConnection.connected = true;
                        IdProviderWrapper idProvider = IdProviderWrapper.Stub.asInterface((IBinder) serviceBinderConnection.queue.poll(serviceBinderConnection.timeoutMillis, TimeUnit.MILLISECONDS));
                        // With no interface object after a timeout, this call throws, and the
                        // empty catch leaves result null.
                        result = idProvider.getDeviceId();
                    } catch (Exception e) {
                    } finally {
                        try {
                            // Unbinding in finally releases the binding whether the query
                            // succeeded or failed.
                            context.unbindService(serviceBinderConnection);
                        } catch (Exception ignore) {
                        }
                    }
                    return result;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    // Decodes an obfuscated string literal in place using the given key.
    private static String decodeChars(char[] chars, String decodeKey) {
        int codeKeyLen = decodeKey.length();
        for(int i = 0; i < chars.length; ++i) {
            if (chars[i] > 255) {
                chars[i] = (char)((chars[i] ^ ((int)decodeKey.charAt(i % codeKeyLen) & '\uffff' & 255)) & '\uffff');
            } else {
                int temp = ((chars[i] << 7 | chars[i] >> 1) & 255) + i;
                temp = (temp & 255) ^ i;
                // Same rotate, add and subtract steps as the other decodeChars copies, with
                // constants 44 and 212; addition binds before &, so this is (temp + 44) & 255.
                temp = temp + 44 & 255;
                temp = ((temp << 7 & 255 ^ temp >> 1 & 255) & 255) - 212;
                temp = temp & 255;
                chars[i] = (char)((((temp << 5 & 255) | (temp >> 3 & 255)) & 255 ^ ((int)decodeKey.charAt(i % codeKeyLen) & '\uffff' & 255)) & '\uffff' & 255);
            }
        }
        return new String(chars);
    }
}
