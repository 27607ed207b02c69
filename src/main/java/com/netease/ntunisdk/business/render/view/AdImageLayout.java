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
    public AdImageLayout(Context arg0, List arg1, int arg2, int arg3) {
        super(arg0);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(arg2, arg3));
        if (arg1 == null) {
            return;
        }
        for (Object item : arg1) {
            if (item instanceof Image) {
                SdkBusinessWidgetImageView imageView = new SdkBusinessWidgetImageView(arg0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                imageView.loadNoahImage((Image) item);
            }
        }
    }
}
