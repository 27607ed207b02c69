// Stand-in for com.shizhefei.view.largeimage.LargeImageView (LargeImageView library; not served): shows a possibly very
// large image scaled to the view width. Instead of decoding tiles on demand it decodes the whole image once,
// subsampled so neither side exceeds 4096 px, through BitmapRegionDecoder (falling back to BitmapFactory).
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Unlike the library view, which extends View and handles its own drag, fling and pinch-zoom
 * gestures, this is a plain ImageView with no touch handling: the image is fitted to the view, and
 * the view's bounds follow the image's aspect ratio.
 */
public class LargeImageView extends ImageView {
    private static final String TAG = "LargeImageView";
    private static final int MAX_SIDE = 4096;

    private int imageWidth;
    private int imageHeight;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    public void setImage(BitmapDecoderFactory factory) {
        Bitmap bitmap = null;
        int[] info = factory.getImageInfo();
        imageWidth = info == null || info.length < 2 ? 0 : info[0];
        imageHeight = info == null || info.length < 2 ? 0 : info[1];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (imageWidth / options.inSampleSize > MAX_SIDE || imageHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try {
            BitmapRegionDecoder decoder = factory.made();
            if (decoder != null) {
                if (imageWidth <= 0 || imageHeight <= 0) {
                    imageWidth = decoder.getWidth();
                    imageHeight = decoder.getHeight();
                }
                bitmap = decoder.decodeRegion(new Rect(0, 0, imageWidth, imageHeight), options);
                decoder.recycle();
            }
        } catch (Exception e) {
            Log.w(TAG, "decode failed", e);
        }
        setImageBitmap(bitmap);
    }

    public void setImage(Bitmap bitmap) {
        imageWidth = bitmap == null ? 0 : bitmap.getWidth();
        imageHeight = bitmap == null ? 0 : bitmap.getHeight();
        setImageBitmap(bitmap);
    }

    public void setImage(Drawable drawable) {
        imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        setImageDrawable(drawable);
    }

    public void setImage(int drawableResId) {
        setImage(getContext().getResources().getDrawable(drawableResId, getContext().getTheme()));
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean hasLoad() {
        return getDrawable() != null;
    }
}
