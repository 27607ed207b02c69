/*
 * Loads game detail images with Glide, or fills the view with a placeholder color when there is no
 * image URL. The placeholders rotate through eight fixed colors using a counter kept on the single
 * shared instance, so successive empty slots get different colors.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class NTImageLoadManager {

    public static NTImageLoadManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public static class SingletonHolder {
        private static NTImageLoadManager sInstance = new NTImageLoadManager();

        private SingletonHolder() {
        }
    }

    /**
     * Appended query that asks the image host for a resized copy; it is added only when the URL
     * does not already contain "?fop=imageView".
     */
    public static String GAME_DETAIL_COMPRESSION = "?fop=imageView/2/l/720/s/363/q/90";

    private NTImageLoadManager() {
    }

    public void loadGameDetailImage(Activity activity, String logo, ImageView imageView) {
        // With a null view or activity there is nothing to load into, so the call does nothing.
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(logo)) {
            setDefaultBg(imageView);
        } else {
            if (!logo.contains("?fop=imageView")) {
                logo = logo + GAME_DETAIL_COMPRESSION;
            }
            // thumbnail(0.1f) makes Glide show a one-tenth size version first while the full image
            // loads.
            Glide.with(activity).load(logo).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Counts the placeholders set so far; each call advances it, so the ninth call reuses the
     * first color.
     */
    public int num = 0;

    public void setDefaultBg(ImageView imageView) {
        if (imageView != null) {
            ColorDrawable bgColor = null;
            // num % 8 picks the color, so num 10 gives case 2. Once num passes Integer.MAX_VALUE
            // it wraps negative, the remainder turns negative, and those values fall to default.
            switch (num % 8) {
                case 0:
                    bgColor = new ColorDrawable(0xFFF0CDD0);
                    break;
                case 1:
                    bgColor = new ColorDrawable(0xFFE5E4D0);
                    break;
                case 2:
                    bgColor = new ColorDrawable(0xFFE4DCD2);
                    break;
                case 3:
                    bgColor = new ColorDrawable(0xFFECE1E1);
                    break;
                case 4:
                    bgColor = new ColorDrawable(0xFFD9D3E1);
                    break;
                case 5:
                    bgColor = new ColorDrawable(0xFFCAD4E3);
                    break;
                case 6:
                    bgColor = new ColorDrawable(0xFFC6D9D9);
                    break;
                case 7:
                default:
                    bgColor = new ColorDrawable(0xFFDBE6D1);
                    break;
            }
            imageView.setImageDrawable(bgColor);
            num++;
        }
    }
}
