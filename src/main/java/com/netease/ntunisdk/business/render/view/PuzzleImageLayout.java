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
    public PuzzleImageLayout(Context arg0, List<Image> arg1, LayoutStyle arg2, int arg3, int arg4, SdkRenderRequestInfo arg5) {
        super(arg0);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(arg3, arg4));
        if (arg1 == null || arg1.isEmpty()) {
            return;
        }
        if (arg2 != LayoutStyle.PUZZLE || arg1.size() == 1) {
            for (Image image : arg1) {
                addImage(this, image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            return;
        }
        addImage(this, arg1.get(0), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        LinearLayout column = new LinearLayout(arg0);
        column.setOrientation(VERTICAL);
        addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        for (int i = 1; i < arg1.size(); i++) {
            addImage(column, arg1.get(i), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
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
