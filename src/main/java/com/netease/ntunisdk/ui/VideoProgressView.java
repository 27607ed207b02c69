/*
 * Overlay wrapping a ProgressBar inflated from a named layout resource. It starts gone, and show
 * raises and reveals it. getMax and setProgress pass straight through to the bar, so progress
 * values are read against getMax.
 */
package com.netease.ntunisdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.util.DrawableBitmapLoader;

public class VideoProgressView extends FrameLayout {

    public ProgressBar progressBar;

    public VideoProgressView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(DrawableBitmapLoader.getLayoutId("noah_adn_progress_layout"), this);
        // The layout is inflated into this view, so the bar is found here by its resource name.
        progressBar = (ProgressBar) view.findViewById(DrawableBitmapLoader.getId("noah_progressbar"));
        setVisibility(View.GONE);
    }

    public void show() {
        // Raises the view only when it is turning visible, so repeated show calls do not keep
        // reordering the parent's children.
        if (getVisibility() != View.VISIBLE) {
            bringToFront();
        }
        setVisibility(View.VISIBLE);
    }

    public int getMax() {
        return progressBar.getMax();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
