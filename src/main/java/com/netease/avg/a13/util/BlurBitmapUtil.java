/*
 * Blurs bitmaps in plain Java on an int pixel array, so no renderer support is needed. The static
 * blurBitmap shrinks the picture to an eighth, blurs it through the instance method and scales it
 * back. The instance method runs three rounds of a horizontal box blur followed by a vertical one,
 * and the two arrays swap roles on each pass. boxBlur keeps a running sum per channel over a
 * sliding window of 2r + 1 pixels.
 */
package com.netease.avg.a13.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps with a box blur run three times (close to a Gaussian blur), on a scaled-down
 * copy so that large radii stay cheap.
 */
public class BlurBitmapUtil {

    private static final BlurBitmapUtil sInstance = new BlurBitmapUtil();

    public static BlurBitmapUtil instance() {
        return sInstance;
    }

    /** Blurs bitmap with the given radius (1 to 25) at an eighth of its size, then scales it back. */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // A 1080 × 1920 picture is blurred at 135 × 240; each side is at least 1 px, so tiny
        // inputs still work.
        int width = Math.max(1, Math.round(bitmap.getWidth() / 8f));
        int height = Math.max(1, Math.round(bitmap.getHeight() / 8f));
        Bitmap blurred = sInstance.blurBitmap(context, bitmap, radius, width, height);
        // Scaling back with filtering smooths the blocks left by the small copy; the answer is a
        // new bitmap the size of the input.
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** Blurs bitmap scaled to width x height; the answer has that size. */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // The scaled copy is made mutable and ARGB_8888 so that setPixels can write into it
        // whatever the input's config was.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true)
                .copy(Bitmap.Config.ARGB_8888, true);
        // The radius is rounded and held between 1 and 25: 0.4 becomes 1 and 30 becomes 25.
        int r = Math.max(1, Math.min(25, Math.round(radius)));
        int w = small.getWidth();
        int h = small.getHeight();
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Each round blurs pixels into buffer along rows, then buffer back into pixels along
        // columns, so after three rounds the result is in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Per-channel sums are longs; alpha is read with >>> so a set top bit does not make it
            // negative.
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            // The first window spans −r..r with indices held to the edges, so edge pixels count
            // several times: for r = 1 the window reads indices 0, 0, 1. count is therefore always
            // 2r + 1.
            for (int i = -r; i <= r; i++) {
                int idx = index(line, Math.max(0, Math.min(length - 1, i)), w, horizontal);
                int c = in[idx];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                // The window slides by removing the pixel at i − r and adding the one at i + r +
                // 1, both held to the line; this costs the same for any radius.
                int outIdx = index(line, Math.max(0, Math.min(length - 1, i - r)), w, horizontal);
                int inIdx = index(line, Math.max(0, Math.min(length - 1, i + r + 1)), w, horizontal);
                int co = in[outIdx];
                int ci = in[inIdx];
                a += (ci >>> 24) - (co >>> 24);
                red += ((ci >> 16) & 0xff) - ((co >> 16) & 0xff);
                green += ((ci >> 8) & 0xff) - ((co >> 8) & 0xff);
                blue += (ci & 0xff) - (co & 0xff);
            }
        }
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        // In a horizontal pass a line is a row; in a vertical pass a line is a column read down
        // the same row-major array.
        return horizontal ? line * w + pos : pos * w + line;
    }
}
