/*
 * Web view that adds its own thin horizontal progress bar across the top of the page unless the
 * outerProgressBar layout attribute is true. Each constructor runs initProgress after the
 * superclass is built. WebChromeClientEx reads the bar through getProgressBar to show loading.
 * setProgressBar can hand it a bar from elsewhere, and removeProgress detaches the built-in one.
 */
package com.netease.yq.common.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebViewEx {
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context, attrs);
    }

    public ProgressWebView(Context context) {
        super(context);
        initProgress(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgress(context, attrs);
    }

    private void initProgress(Context context, AttributeSet attrs) {
        // The bar is built by default, and the code-only constructor passes null attrs, so it
        // always gets one.
        boolean outerProgressBar = false;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressWebView);
            outerProgressBar = ta.getBoolean(R.styleable.ProgressWebView_outerProgressBar, false);
            ta.recycle();
        }

        if (!outerProgressBar) {
            progressBar = new ProgressBar(context, null,
                    android.R.attr.progressBarStyleHorizontal);
            AbsoluteLayout.LayoutParams progressBarLayoutParams =
                    new AbsoluteLayout.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f),
                            0,
                            0
                    );
            progressBar.setLayoutParams(progressBarLayoutParams);
            progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_webview_drawable));
            addView(progressBar);
        }
    }

    public void removeProgress() {
        if (progressBar == null) {
            return;
        }

        // The bar is detached only if this view is its parent, so a bar set through setProgressBar
        // stays in its own layout. The reference is cleared in both cases.
        if (progressBar.getParent() == this) {
            removeView(progressBar);
        }
        progressBar = null;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressbar) {
        progressBar = progressbar;
    }

}
