/*
 * Full-size loading overlay inflated from a layout resource looked up by name. It starts gone;
 * show makes it visible and raises it above its siblings, and hide takes it out of layout again.
 */
package com.netease.ntunisdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.util.DrawableBitmapLoader;

public class VideoLoadingView extends FrameLayout {

    public VideoLoadingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(DrawableBitmapLoader.getLayoutId("noah_adn_loading_layout"), this);
        // Replaces any layout params from the parent with match-parent on both axes.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
