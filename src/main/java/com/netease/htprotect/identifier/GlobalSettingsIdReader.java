/*
 * Reads an id first from Settings.Global and, if that is empty, binds a service in another package
 * and asks it for an id keyed by the caller's package name. The binder is handed over through a
 * ServiceBinderConnection queue and waited for with a timeout. The result may be null or empty as
 * well as a real value.
 */
package com.netease.htprotect.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

//Aid读取能力
public final class GlobalSettingsIdReader {

    //Aid读取
    public static String getId(Context context) {
        // A non-empty global setting wins, and no service is bound in that case.
        String oaid = Settings.Global.getString(context.getContentResolver(),
                decode(new char[]{}, ""));
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        try {
            // getPackageInfo throws when the package is absent; the outer catch then skips binding
            // and returns the setting value.
            context.getPackageManager().getPackageInfo(decode(new char[]{}, ""), 0);

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    decode(new char[]{}, ""),
                    decode(new char[]{}, "")));

            // A fresh connection each call, so its single-slot queue and bound flag start empty.
            ServiceBinderConnection connection = new ServiceBinderConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    if (connection.bound) {
                        throw new IllegalStateException();
                    }
                    connection.bound = true;

                    // A timeout gives a null binder. Any later exception leaves oaid holding the
                    // Settings value.
                    IBinder binder = (IBinder) ServiceBinderConnection.getBinderQueue(connection).poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                    IdServiceClient client = IdServiceClient.Stub.asInterface(binder);
                    // The caller's own package name is the lookup key, and the service's answer
                    // replaces the Settings value.
                    oaid = client.getAaidByKey(context.getPackageName());
                } catch (Exception ignored) {
                } finally {
                    try {
                        // Always unbinds after a successful bind, ignoring unbind errors.
                        context.unbindService(connection);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return oaid;
    }

    /**
     * Same in-place scheme as the other readers, with different offset constants.
     */
    private static String decode(char[] c, String salt) {
        int length = salt.length();
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 0xFF) {
                c[i] = (char) ((ch ^ 0xFF & salt.charAt(i % length)) & 0xFFFF);
                continue;
            }
            int first = ((((ch << 7 | ch >> 1) & 0xFF) + i & 0xFF ^ i) & 0xFF) + 36 & 0xFF;
            int second = ((first << 7 & 0xFF ^ first >> 1 & 0xFF) & 0xFF) - 220 & 0xFF;
            c[i] = (char) (((second << 5 & 0xFF | second >> 3 & 0xFF) & 0xFF ^ salt.charAt(i % length)) & 0xFF & 0xFF);
        }
        return new String(c);
    }
}
