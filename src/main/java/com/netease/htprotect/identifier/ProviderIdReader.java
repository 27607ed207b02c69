/*
 * Reads an id from a content provider by acquiring a client for a URI, calling a named provider
 * method, and checking a status code in the returned Bundle. The client is released before the
 * Bundle is inspected. Any exception, a missing provider, a null Bundle or a non-zero status
 * yields null.
 */
package com.netease.htprotect.identifier;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

//通过ContentProvider读取id
public final class ProviderIdReader {

    public static String getId(Context context) {
        final Uri uri = Uri.parse(
                decode(new char[]{},
                        ""));

        final ContentProviderClient client;
        try {
            // Returns null when no provider matches the URI's authority, ending the lookup without
            // an exception.
            client = context.getContentResolver().acquireContentProviderClient(uri);
            if (client == null) {
                return null;
            } else {
                // Calls the provider method with a null arg and null extras. The answer comes back
                // entirely in the returned Bundle.
                final Bundle result = client.call(
                        decode(new char[]{}, ""),
                        null, null);
                // ContentProviderClient.close exists from API 24; older releases only offer
                // release, so the branch picks whichever exists.
                if (Build.VERSION.SDK_INT >= 24) {
                    client.close();
                } else {
                    client.release();
                }

                // getInt defaults to -1 when the status key is missing, so only an explicit 0
                // reaches getString. Every other status falls through to the final null.
                if (result == null) {
                    return null;
                } else {
                    // 0代表成功
                    if (result.getInt(
                            decode(new char[]{}, ""),
                            -1) == 0) {
                        return result.getString(
                                decode(new char[]{}, ""));
                    }
                }

            }

        } catch (Exception ignored) {
        }
        return null;
    }

    private static String decode(char[] c, String salt) {
        int length = salt.length();
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 0xFF) {
                c[i] = (char) ((ch ^ 0xFF & salt.charAt(i % length)) & 0xFFFF);
                continue;
            }
            int first = ((((ch << 7 | ch >> 1) & 0xFF) + i & 0xFF ^ i) & 0xFF) + 91 & 0xFF;
            int second = ((first << 7 & 0xFF ^ first >> 1 & 0xFF) & 0xFF) - 165 & 0xFF;
            c[i] = (char) (((second << 5 & 0xFF | second >> 3 & 0xFF) & 0xFF ^ salt.charAt(i % length)) & 0xFF & 0xFF);
        }
        return new String(c);
    }
}
