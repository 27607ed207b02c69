package com.netease.ntunisdk.business.render.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elravo.common.Image;

import java.util.List;

/**
 * The default image layout of a custom native ad: its images side by side in one row, each
 * given an equal share of the width and cropped to fill it. Entries that are not images are
 * skipped.
 */
@SuppressLint("ViewConstructor")
public class AdImageLayout extends LinearLayout implements com.elravo.api.INativeAdImageLayout {
    public AdImageLayout(Context context, List images, int width, int height) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        if (images == null) {
            return;
        }
        for (Object item : images) {
            if (item instanceof Image) {
                SdkBusinessWidgetImageView imageView = new SdkBusinessWidgetImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                imageView.loadNoahImage((Image) item);
            }
        }
    }
}
