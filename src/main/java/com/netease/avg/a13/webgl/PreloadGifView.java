package com.netease.avg.a13.webgl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.avg.a13.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The animated picture shown while a WebGL game is being loaded, centred in its area.
 */
public class PreloadGifView extends FrameLayout {

    public PreloadGifView(Context context) {
        super(context);
        GifImageView gifImageView = new GifImageView(context);
        gifImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        gifImageView.setImageResource(R.drawable.webgl_preload);
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        addView(gifImageView, new LayoutParams(size, size, Gravity.CENTER));
    }
}
