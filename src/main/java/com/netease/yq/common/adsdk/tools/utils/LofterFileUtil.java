/*
 * Helps with local files: copies a file byte for byte and resolves the path where a splash-ad
 * image is kept under the app's external files directory. The path is computed once and cached in
 * a static field for later calls.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.content.Context;

import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class LofterFileUtil {

    public static final String TAG = "LofterFileUtil";

    /**
     * Cached result of getSplashAdvPhotoPath. It stays null until the first call and is an empty
     * string if the directory could not be resolved.
     */
    private static String sSplashAdvPhotoPath;

    /**
     * Does nothing if the source does not exist. Errors are logged and swallowed, and the method
     * returns nothing, so the caller cannot tell from the call whether the copy succeeded.
     */
    public static void copyFile(String oldPath, String newPath){
        FileInputStream is = null;
        FileOutputStream fs = null;

        File old = new File(oldPath);
        if(!old.exists()){
            return;
        }

        File newFile = new File(newPath);
        try {
            is = new FileInputStream(old);
            int read;
            byte[] buffer = new byte[1024];
            // FileOutputStream creates the destination or truncates an existing one. The data is
            // copied in 1024-byte chunks until read returns -1.
            fs = new FileOutputStream(newFile);
            while((read = is.read(buffer))!=-1){
                fs.write(buffer, 0, read);
            }

        }catch(Exception e){
            e.printStackTrace();
            AdLog.e(TAG, "copy file error: " + e);
        }finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The result is cached, including the empty string from a failure, so a later call does not
     * retry even if external storage becomes available. The path is only computed here and no
     * directory is created.
     */
    public static String getSplashAdvPhotoPath() {
        Context context = ContextHelper.getApp();
        if (sSplashAdvPhotoPath == null) {
            try {
                File dir = context.getExternalFilesDir(null);
                // getExternalFilesDir returns null when shared storage is unavailable. Throwing
                // here sends that case to the same catch block that records the empty path.
                if (dir == null) {
                    throw new NullPointerException("external files dir unavailable");
                }
                File file = new File(dir, "splash_adv");
                sSplashAdvPhotoPath = file.getAbsolutePath();
            } catch (NullPointerException e) {
                sSplashAdvPhotoPath = "";
                AdLog.e(TAG, "getSplashAdvPhotoPath: " + e);
            }
        }

        return sSplashAdvPhotoPath;
    }
}
