/*
 * A ScrollView that reports each scroll change to one optional listener, passing only the new
 * vertical offset.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private IScrollChangedListener mScrollChangedListener;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollViewListener(IScrollChangedListener mScrollChangedListener){
        this.mScrollChangedListener = mScrollChangedListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The horizontal and old offsets are dropped, so listeners see only t, the new scroll Y in
        // pixels.
        if(mScrollChangedListener != null){
            mScrollChangedListener.onScrolled(t);
        }
    }

    public interface IScrollChangedListener{
        void onScrolled(int scrollY);
    }

}
