/*
 * Horizontal bar with a translucent black fill and a double white outline, holding a
 * MaskedTextView prompt on the left and a clickable download icon on the right. Both constructors
 * call initView to build the children, and onDraw draws the outline over the background. The
 * icon's bounds are exposed through iconRect and getDownloadBtRect so callers can hit-test the
 * button.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ShadowView extends LinearLayout{

	/**
	 * Id given to the icon so it can be found by id or recognized in click handling.
	 */
	public static final int BUTTON_ID = 999;
	public android.graphics.Rect iconRect;
	public ImageView icon;
	private void initView(){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,-1);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setLayoutParams(lp);
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		this.setPadding(4, 4, 4, 4);
		
		RectShape s = new RectShape();
		ShapeDrawable d = new ShapeDrawable(s);
		// An alpha of 180 out of 255 keeps the black fill about 70% opaque.
		d.getPaint().setARGB(180, 0, 0, 0);
		d.getPaint().setStyle(Style.FILL);
		this.setBackgroundDrawable(d);
		
		{//text view
			MaskedTextView mv = new MaskedTextView(this.getContext());
			LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(0,-1);
			// Both children have zero width and a weight, so the spare width is split 0.7 to 0.1:
			// the text gets seven eighths and the icon one eighth.
			lp0.weight = 0.7f;
			mv.setLayoutParams(lp0);

			mv.setPaddingX(20);
			mv.setText("点击开始下载");
			mv.setStart(true);
			this.addView(mv);
		}
		{ //icon view
			this.icon = new ImageView(this.getContext());
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0,-1);
			lp1.gravity = Gravity.RIGHT;
			lp1.weight = 0.1f;
			icon.setLayoutParams(lp1);
			icon.setId(BUTTON_ID);
			
			Resources res = this.getContext().getResources();
			// Looks up the drawable by name at runtime; getIdentifier returns 0 when no such
			// resource exists.
			int iconId = res.getIdentifier("ad_download_icon", "drawable", this.getContext().getPackageName());
			icon.setImageResource(iconId);
			icon.setClickable(true);
			icon.setFocusable(true);
			this.addView(icon);
		}
		this.requestLayout();
		this.invalidate();
	}
	
	public ShadowView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initView();
	}

	public ShadowView(Context context)
	{
		super(context);
		this.initView();
	}
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		// Two one-pixel rectangles, inset by 1 and 2 px, form a white double border along the
		// edges.
		canvas.drawRect(new RectF(1,1,this.getWidth()-2,this.getHeight()-2), paint);
		canvas.drawRect(new RectF(2,2,this.getWidth()-3,this.getHeight()-3), paint);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		// Layout has run by the time the window gains focus, so the icon's edges, relative to this
		// bar, are known here.
		iconRect = new Rect(icon.getLeft(),icon.getTop(),icon.getRight(),icon.getBottom());
		
	}
	/**
	 * Recomputes the rectangle on each call, so it follows the current layout.
	 */
	public android.graphics.Rect getDownloadBtRect(){
		iconRect = new Rect(icon.getLeft(),icon.getTop(),icon.getRight(),icon.getBottom());
		return iconRect;
	}
}
