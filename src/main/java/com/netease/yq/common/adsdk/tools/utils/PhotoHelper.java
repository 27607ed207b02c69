/*
 * Saves a Bitmap to a file as JPEG or PNG and scales a bitmap so that it fills a target size,
 * cropping the overflow. getConfig supplies the pixel config that scaleCrop uses for the
 * destination bitmap.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoHelper {
    public static final String TAG = "PhotoHelper";

    /**
     * getConfig can return null for a bitmap whose format has no public config. ARGB_8888 is
     * substituted so that createBitmap always receives a config.
     */
    public static Bitmap.Config getConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        return config;
    }

    public static boolean savePhoto(Bitmap bitmap, String photoPath){
        return savePhoto(bitmap, photoPath, false);
    }

    /**
     * Returns the result of compress, or false if the file could not be opened. The stream is
     * flushed and closed in finally on both paths.
     */
    public static boolean savePhoto(Bitmap bitmap, String photoPath, boolean png) {
        BufferedOutputStream bos = null;
        boolean ret = false;

        File photoFile = new File(photoPath);
        try{
            bos = new BufferedOutputStream(new FileOutputStream(photoFile));
            // Quality 100 applies to JPEG, and PNG output ignores the quality value.
            ret = bitmap.compress(png?Bitmap.CompressFormat.PNG:Bitmap.CompressFormat.JPEG, 100, bos);
        }catch (IOException e){
            e.printStackTrace();
            // A FileNotFoundException, for example from a missing parent directory, is not sent to
            // AdLog but still returns false.
            if (!(e instanceof FileNotFoundException) ){
                AdLog.e(TAG, "savePhoto fail: " + photoPath);
            }
            return false;
        }finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Takes the height before the width. A null or recycled source returns null.
     */
    @Deprecated
    public static Bitmap scaleCrop(Bitmap source, int newHeight, int newWidth, boolean force,
                                   boolean recycle) {
        if (source == null || source.isRecycled()) {
            return null;
        }

        int oldWidth = source.getWidth();
        int oldHeight = source.getHeight();

        float widthScale = ((float) newWidth) / oldWidth;
        float heightScale = ((float) newHeight) / oldHeight;
        // Using the larger ratio makes the scaled image cover the whole target. For a 200x100
        // source and a 100x100 target the ratios are 0.5 and 1, so the scale is 1 and the image is
        // drawn at 200x100 with dx = (100 - 200) / 2 = -50, which crops 50 pixels from each side.
        float scale = Math.max(widthScale, heightScale);

        float scaledWidth = scale * oldWidth;
        float scaledHeight = scale * oldHeight;
        float dx;
        float dy = 0;

        // always center horizontally; center vertically only when force is set,
        // otherwise keep the top edge of the source
        if (force) {
            dx = (newWidth - scaledWidth) / 2;
            dy = (newHeight - scaledHeight) / 2;
        } else {
            dx = (newWidth - scaledWidth) / 2;
        }

        // Negative offsets place part of the scaled image outside the canvas, and that part is cut
        // off.
        RectF targetRect = new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, getConfig(source));
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        // The source is recycled only after it has been drawn into dest.
        if (recycle) {
            source.recycle();
        }
        return dest;
    }



}
