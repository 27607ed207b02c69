/*
 * Draws one centered line of text with a gray-to-white gradient that slides sideways while
 * started, which gives a moving highlight. init sets up the paint, font size and gradient, and
 * setText stores the label. onDraw shifts the gradient by the time elapsed since the last draw
 * and, while started, calls invalidate so it keeps redrawing itself.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.netease.yq.common.adsdk.ad.document.AdSize;

public class MaskedTextView extends View{
	public MaskedTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public MaskedTextView(Context context)
	{
		super(context);
		init();
	}

	private Paint txtPaint;
	private Shader shader;
	
	private void init()
	{
		int[] colors = new int[] { Color.argb(255, 120, 120, 120),
				Color.argb(255, 120, 120, 120), 0xffffffff };

		txtPaint = new Paint();
		txtPaint.setColor(0xFFFFFFFF);
		txtPaint.setAntiAlias(true);
		// Font size is three eighths of AdSize.heigh with a floor of 24; for example, 100 gives
		// 300/8 = 37 after integer division.
		iFontsize=AdSize.heigh*3/8;
		
		if(iFontsize<24){
			iFontsize=24;
		}
		txtPaint.setTextSize(iFontsize);
		// The 200 px gradient stays gray up to 70% and brightens to white at its end; MIRROR
		// repeats it across the whole text.
		shader = new LinearGradient(0,0,200,0, colors, new float[] {0,0.7f, 1f}, Shader.TileMode.MIRROR);
		txtPaint.setShader(shader);
		
		fm = txtPaint.getFontMetrics();
		textHeight = (int) (fm.descent-fm.ascent);
		textWidth = (int)txtPaint.measureText(iLabel);
	}



	private float dx = 50;

	private long lastTime = System.currentTimeMillis();
	private boolean start = false;
	public int paddingX;
	public Paint.FontMetrics fm;
	public int textHeight;
	public  int textWidth;
	public int iFontsize;
	public int height;
	public int paddingY;
	private String iLabel="";
	private boolean stop = false;
	@Override
	public void onDraw(Canvas canvas)
	{
		if(stop){
			start = false;
			return;
		}
		
		long now = System.currentTimeMillis();
		// The shift grows by one pixel per 4.5 ms; for example, 45 ms between draws moves the
		// highlight 10 px.
		float delta = (now-lastTime)/4.5f;

		dx += delta;

		Matrix matrix = new Matrix();
		if (start){
			matrix.setTranslate(dx, 0);
			invalidate();
		}else{
			matrix.setTranslate(0, 0);
		}
		shader.setLocalMatrix(matrix);

		// Centered horizontally; the baseline puts the ascent-to-descent box of the text roughly
		// in the middle of the measured height.
		canvas.drawText(iLabel,(getWidth()-(int)txtPaint.measureText(iLabel))/2,(getMeasuredHeight()+textHeight)/2-(int)fm.bottom,txtPaint);
		lastTime = now;
	}

	public void setStart(boolean s)
	{
		start = s;
		invalidate();
	}

	public void setText(String label){
		iLabel = label;
		textWidth = (int)txtPaint.measureText(label);
	}
	public  void setPaddingX(int paddingX){
		this.paddingX=paddingX;
	}
}
