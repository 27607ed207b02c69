/*
 * Single-line TextView with marquee ellipsizing that reports focus from its scroll flag.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

public class HScrollTextView extends TextView{

	public HScrollTextView(Context context) {
		super(context);
		this.setSingleLine();
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}
	
	
	public boolean scroll = true;
	/**
	 * TextView runs a marquee only for a focused or selected view, so returning scroll decides
	 * whether the text moves without real focus.
	 */
	@Override
    public boolean isFocused() {
		super.isFocusable();
        return scroll;
    }
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}
	
	public void setScroll(boolean s){
		scroll = s;
	}

	
}
