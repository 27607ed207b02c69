/*
 * Serves four cached identifiers, each in a CacheEntry that holds a key, value, expiry time and
 * status. getCachedId returns the stored value until it expires, then queries a content provider
 * with the entry's key. readCursor reads value, status and expiry from the first row and writes
 * them back into the entry. A status other than 1000 registers a change receiver once and
 * re-checks provider support. querySupport remembers in cachedSupport whether the provider package
 * is installed and gives the expected answer to a probe query.
 */
package com.netease.htprotect.identifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public class IdProvider {
    /**
     * volatile makes the instance written under the lock visible to other threads that read it
     * without locking.
     */
    public static volatile IdProvider instance;
    public CacheEntry oaidEntry = new CacheEntry(decodeString(new char[]{}, ""));
    public CacheEntry vaidEntry = new CacheEntry(decodeString(new char[]{}, ""));
    public CacheEntry aaidEntry = new CacheEntry(decodeString(new char[]{}, ""));
    public CacheEntry udidEntry = new CacheEntry(decodeString(new char[]{}, ""));
    /**
     * Null means support has not been checked yet. Any other value is the last result stored by
     * querySupport.
     */
    public Boolean cachedSupport;
    /**
     * Registered at most once. The null check and the assignment both happen while holding this
     * object's monitor.
     */
    public BroadcastReceiver receiver;

    public static IdProvider getInstance() {
        if (instance == null) {
            synchronized (IdProvider.class) {
                instance = new IdProvider();
            }
        }
        return instance;
    }

    public final String getCachedId(Context context, CacheEntry entry) {
        Cursor cursor = null;
        if (entry == null) {
            return null;
        }
        // expireTime is compared with wall-clock milliseconds: with expireTime 5000 and now 4000,
        // the stored value is returned and no query runs.
        if (entry.expireTime > System.currentTimeMillis()) {
            return entry.value;
        }
        try {
            // The selection is null. The entry's key is passed as the only selection argument.
            cursor = context.getContentResolver().query(Uri.parse(decodeString(new char[]{}, "")), null, null, new String[]{entry.key}, null);
            if (cursor == null) {
                // A null cursor means the provider gave no answer: support is recorded, reusing a
                // cached answer if there is one, and null is returned while the entry stays
                // unchanged.
                querySupport(context, false);
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            CursorData data = readCursor(cursor);
            String value = data.value;
            // Columns missing from the row leave CursorData's defaults, and those defaults
            // overwrite the entry too.
            entry.value = value;
            entry.expireTime = data.expireTime;
            // Only status 1000 skips the receiver and support steps. Either way the freshly read
            // value is returned.
            if ((entry.status = data.status) != 1000) {
                synchronized (this) {
                    if (this.receiver == null) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(decodeString(new char[]{}, ""));
                        this.receiver = new ChangeReceiver();
                        // Below API 33 the four-argument overload is used. From 33 on, the
                        // overload with flags is used, and 2 is Context.RECEIVER_EXPORTED.
                        if (Build.VERSION.SDK_INT < 33) {
                            context.registerReceiver(this.receiver, filter, decodeString(new char[]{}, ""), null);
                        } else {
                            context.registerReceiver(this.receiver, filter, decodeString(new char[]{}, ""), null, 2);
                        }
                    }
                }
                // A cached true ends the check here. A false, cached or fresh, forces one more
                // query with refresh set.
                if (!querySupport(context, false)) {
                    querySupport(context, true);
                }
                if (cursor != null) {
                    cursor.close();
                }
                return value;
            }
            if (cursor != null) {
                cursor.close();
            }
            return value;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Reads only the first row, and the result of moveToFirst is not checked. A column that is
     * absent (index -1) is skipped. Any exception is swallowed, so partly filled data can come
     * back.
     */
    private static CursorData readCursor(Cursor cursor) {
        CursorData data = new CursorData();
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(decodeString(new char[]{}, ""));
                if (index >= 0) {
                    data.value = cursor.getString(index);
                }
                int index2 = cursor.getColumnIndex(decodeString(new char[]{}, ""));
                if (index2 >= 0) {
                    data.status = cursor.getInt(index2);
                }
                int index3 = cursor.getColumnIndex(decodeString(new char[]{}, ""));
                if (index3 >= 0) {
                    data.expireTime = cursor.getLong(index3);
                }
            } catch (Exception e) {
            }
        }
        return data;
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decodeString(char[] cArr, String str) {
        // Mutates the given array in place and builds the result from it. When the array is
        // non-empty the key must be non-empty too, because i % length would divide by zero.
        int length = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                // Characters above 255 keep their high byte and are XORed with the low byte of the
                // key character at position i % length.
                cArr[i] = (char) ((c ^ (255 & str.charAt(i % length))) & 65535);
            } else {
                // Characters up to 255 go through byte rotations, adds and XORs that depend on the
                // index. The result is then XORed with the key character and masked, so the output
                // stays in 0–255.
                int b = ((((((((c << 7) | (c >> 1)) & 255) + i) & 255) ^ i) & 255) + 118) & 255;
                int b2 = (((((b << 7) & 255) ^ ((b >> 1) & 255)) & 255) - 138) & 255;
                int b3 = (((b2 << 5) & 255) | ((b2 >> 3) & 255)) & 255;
                cArr[i] = (char) ((b3 ^ str.charAt(i % length)) & 255);
            }
        }
        return new String(cArr);
    }

    /**
     * Returns and caches whether the provider answers the probe as expected. With refresh false, a
     * cached answer is returned without any query.
     */
    private boolean querySupport(Context context, boolean refresh) {
        Cursor cursor = null;
        Boolean cached = this.cachedSupport;
        if (cached != null && !refresh) {
            return cached.booleanValue();
        }
        // A null context or a missing package stores false without querying, so later non-refresh
        // calls also return false.
        if (context == null || !PackageUtils.isPackageInstalled(context, decodeString(new char[]{}, ""))) {
            this.cachedSupport = false;
            return false;
        }
        try {
            cursor = context.getContentResolver().query(Uri.parse(decodeString(new char[]{}, "")), null, null, new String[]{decodeString(new char[]{}, "")}, null);
            if (cursor == null) {
                this.cachedSupport = false;
                if (cursor != null) {
                    cursor.close();
                }
                return false;
            }
            String value = readCursor(cursor).value;
            // Calling equals on the constant means a null value from readCursor gives false, not
            // an exception.
            boolean supported = decodeString(new char[]{}, "").equals(value);
            this.cachedSupport = supported;
            if (cursor != null) {
                cursor.close();
            }
            return supported;
        } catch (Exception e) {
            // Failures are stored as false, so later calls without refresh do not query again.
            this.cachedSupport = false;
            if (cursor != null) {
                cursor.close();
            }
            return false;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
