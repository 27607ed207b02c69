/*
 * Decodes image files at a reduced sample size in two BitmapFactory passes, one for bounds and one
 * for pixels. getCollectionBitmap builds on getSmallBitmap: it center-crops the decoded picture to
 * a target aspect ratio, scales it to the exact size and saves it through SDCardUtil. It falls
 * back to the input path when decoding or saving gives nothing.
 */
package com.netease.avg.a13.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.avg.sdk.util.SDCardUtil;

/**
 * Decodes pictures scaled down for upload and display.
 */
public class ImageUtils {

    public static Bitmap getSmallBitmap(String path) {
        // Default bounds are 1080 by 1920; the sample only grows while both halved sides stay at
        // or above these.
        return getSmallBitmap(path, 1080, 1920);
    }

    public static Bitmap getSmallBitmap(String path, int maxSide) {
        return getSmallBitmap(path, maxSide, maxSide);
    }

    /** Decodes path with the largest power-of-two sample that keeps it above reqWidth x reqHeight. */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return 1;
        }
        // Example: a 4000x3000 file at 500x500 doubles to 4 (1000x750) and stops before 8, since
        // 375 falls below 500.
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Crops the center of a picture to width:height, scales it to that size and saves it; answers the saved path. */
    public static String getCollectionBitmap(String path, int width, int height) {
        Bitmap source = getSmallBitmap(path, width, height);
        if (source == null || width <= 0 || height <= 0) {
            return path;
        }
        float ratio = (float) width / height;
        int cropWidth = source.getWidth();
        // Example: a 1000x750 decode cropped to 300x300 first tries 1000 high, which exceeds 750,
        // so the crop becomes 750x750, offset 125 from the left.
        int cropHeight = (int) (cropWidth / ratio);
        if (cropHeight > source.getHeight()) {
            cropHeight = source.getHeight();
            cropWidth = (int) (cropHeight * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
        String saved = SDCardUtil.saveToSdCard(scaled);
        return saved == null || saved.isEmpty() ? path : saved;
    }
}
