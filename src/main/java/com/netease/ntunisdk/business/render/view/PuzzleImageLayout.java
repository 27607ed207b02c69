package com.netease.ntunisdk.business.render.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.common.Image;
import com.netease.ntunisdk.business.render.ui.LayoutStyle;
import java.util.List;

/**
 * The group image layout of the dynamic render service. LINEAR puts the images side by side in
 * equal shares. PUZZLE gives the first image the left half and stacks the others in equal shares
 * on the right; with one image it takes the whole space.
 */
@SuppressLint("ViewConstructor")
public class PuzzleImageLayout extends LinearLayout implements com.elravo.api.INativeAdImageLayout {
    public PuzzleImageLayout(Context context, List<Image> images, LayoutStyle style, int width, int height, SdkRenderRequestInfo requestInfo) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        if (images == null || images.isEmpty()) {
            return;
        }
        if (style != LayoutStyle.PUZZLE || images.size() == 1) {
            for (Image image : images) {
                addImage(this, image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            return;
        }
        addImage(this, images.get(0), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        for (int i = 1; i < images.size(); i++) {
            addImage(column, images.get(i), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private static void addImage(ViewGroup parent, Image image, LinearLayout.LayoutParams params) {
        if (image == null) {
            return;
        }
        SdkBusinessWidgetImageView imageView = new SdkBusinessWidgetImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parent.addView(imageView, params);
        imageView.loadNoahImage(image);
    }
}
