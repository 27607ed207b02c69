package com.netease.avg.a13.avg_log.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Root folders the logs are written under: on external storage (the app's external files dir)
 * or in internal storage.
 */
public class FileStorage {

    public enum Location {
        SDCard, Internal
    }

    private static final FileStorage sInstance = new FileStorage();
    private Context mContext;

    public static FileStorage getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    public static boolean isStoreExist(Location location) {
        if (location == Location.Internal) {
            return true;
        }
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The "logs" folder of the location (created when missing). */
    public File getRootDir(Location location) {
        File base = null;
        if (mContext != null) {
            base = location == Location.SDCard ? mContext.getExternalFilesDir(null) : mContext.getFilesDir();
            if (base == null) {
                base = mContext.getFilesDir();
            }
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(base, "logs");
        dir.mkdirs();
        return dir;
    }
}
