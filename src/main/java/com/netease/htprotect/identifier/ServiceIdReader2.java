/*
 * Asks a bound ExtraIdService for an identifier off the main thread, in the same steps as
 * AltServiceIdReader. It binds an intent built from decodeChars strings and polls the
 * ServiceBinderConnection queue for up to timeoutMillis for an IBinder. It then passes the package
 * name and its signature digest to queryIdentifier. Here the result is returned straight from the
 * inner try, and the finally block still unbinds before the value leaves the method. A main-thread
 * call, a refused bind, a timeout or any exception gives null, and the synchronized method
 * serialises callers.
 */
package com.netease.htprotect.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public final class ServiceIdReader2 {
    public static synchronized String fetchIdentifier(final Context context) {
        // Returning null here keeps the blocking poll off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        } else {
            try {
                final Intent intent = new Intent();
                intent.setComponent(new ComponentName(decodeChars(new char[]{}, ""), decodeChars(new char[]{}, "")));
                intent.setAction(decodeChars(new char[]{}, ""));
                final ServiceBinderConnection connection = new ServiceBinderConnection();
                if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    return null;
                }

                try {
                    // A connection whose flag is already set is rejected with an exception, which
                    // the catch below maps to null.
                    if (connection.connected) {
                        throw new IllegalStateException();
                    }
                    connection.connected = true;
                    final ExtraIdService service = ExtraIdService.Stub.asInterface((IBinder) connection.queue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS));
                    // Java runs the finally block after this expression is evaluated, so unbinding
                    // happens after the query finishes.
                    return requestIdentifier(service, context);
                } catch (Exception e) {
                    return null;
                } finally {
                    try {
                        context.unbindService(connection);
                    } catch (Exception ignore) {
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static String requestIdentifier(final ExtraIdService service, final Context context) {
        if (service == null) {
            return null;
        } else {
            String result = null;
            try {
                final String packageName = context.getPackageName();
                result = service.queryIdentifier(packageName, PackageUtils.getSignatureDigest(context, packageName), decodeChars(new char[]{}, ""));
            } catch (Exception ignore) {
            }

            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                return result;
            }
        }
    }


    // Decodes an obfuscated string literal in place using the given key.
    public static String decodeChars(char[] chars,String decodeKey){

        int codeKeyLen = decodeKey.length();
        for(int i = 0;i<chars.length;i++) {

            if(chars[i] > 255) {
                // Chars above 255 take only an XOR with the key char's low byte.
                chars[i] = (char) ((chars[i]  ^ (decodeKey.charAt(i%codeKeyLen) &0xFFFF&0xFF))&0xFFFF);
            }else {
                int temp = ((chars[i] << 7) | (chars[i] >> 1)) & 0xFF;
                temp = ((temp + i) & 0xFF) ^ i;
                temp = (temp + 233) & 0xff;

                temp = ((temp << 7 & 0xff ) ^ (temp >> 1 &0xff)) &0xff;
                // 0x17 is 23; the & 0xff wraps results below zero, for example 5 - 23 = -18
                // becomes 238.
                temp = (temp - 0x17) &0xff;
                chars[i] = (char) ((((temp << 5) & 0xff | (temp >> 3 & 0xFF)) & 0xFF));
                chars[i] = (char) (((chars[i] & 0xFF) ^ (decodeKey.charAt(i%codeKeyLen) &0xFFFF&0xFF))&0xFF &0xFF);
            }
        }
        return new String(chars);
    }

}
