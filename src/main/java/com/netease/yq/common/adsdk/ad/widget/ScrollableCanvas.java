/*
 * View that paints a single bitmap through a Matrix the caller supplies, so scaling or scrolling
 * is done by replacing the matrix.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public class ScrollableCanvas extends View{
	public ScrollableCanvas(Context c){
		super(c);
	}
	private Matrix matrix;
	private Bitmap bimap;
	private Paint paint = new Paint();
	@Override
	public void onDraw(Canvas canvas){
		this.getWidth();
		this.getHeight();
		if(bimap != null){
			canvas.drawBitmap(bimap, matrix,paint);;
		}
		super.onDraw(canvas);
	}
	
	public void setScaleMatrix(Matrix m){
		matrix = m;
		invalidate();
	}
	/**
	 * Does not invalidate, so the new bitmap appears at the next redraw, such as the one
	 * setScaleMatrix requests.
	 */
	public void setBitmap(Bitmap b){
		bimap = b;
	}

}
