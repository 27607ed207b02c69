/*
 * Draws four white icons into square ARGB_4444 bitmaps: a left arrow, a right arrow, an open
 * circle with a small triangle, and an arrow pointing into a right-hand bracket. It also loads a
 * download icon from the package on first request. init creates each bitmap and then calls its
 * draw method, which wraps that field in a Canvas, so the order inside init matters. release
 * recycles and nulls all five bitmaps, after which init draws a fresh set.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.netease.yq.common.adsdk.ad.util.AdUtil;

public class AdResource {
	public Bitmap	iBackImg;
	public Bitmap	iForwardImg;
	public Bitmap	iExitImg;
	public Bitmap	iRefreshImg;
	public Bitmap iDownLoadIcon = null;
	
	/**
	 * Fills a left arrow: a triangle with its tip at the middle of the left edge and its base on x
	 * = size/2, plus a shaft over the right half. For size 40 the tip is at (0,20), the base runs
	 * along x=20, and the shaft covers 20..40 by 10..30.
	 */
	private void drawBackImg(int size){
		Canvas canvas = new Canvas(iBackImg);
		canvas.drawColor(Color.TRANSPARENT);
		Paint mPaint=new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL);
		Path mPath=new Path();
		mPath.moveTo(0, size/2);
		mPath.lineTo(size/2, 0);
		mPath.lineTo(size/2,size);
		mPath.lineTo(0,size/2);
		mPath.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(mPath, mPaint);
		canvas.drawRect(new Rect(size/2,size/4,size,size*3/4),mPaint);
	}
	
	/**
	 * The bracket is stroked size/6 wide. For size 48, h=8, the arrow tip sits at x=44, half a
	 * stroke in from the edge. The triangle base is at x=28, spanning y 4..44, and the shaft
	 * covers 0..28 by 16..32.
	 */
	private void drawExitImg(int size){
			Canvas canvas = new Canvas(iExitImg);
			canvas.drawColor(Color.TRANSPARENT);
			Paint mPaint=new Paint();
			int h=size/6;
			mPaint.setStrokeWidth(h);
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.WHITE);
			mPaint.setStyle(Paint.Style.STROKE);
			Path mPath=new Path();
			mPath.moveTo(size/3,0);
			mPath.lineTo(size,0);
			mPath.lineTo(size,size);
			mPath.lineTo(size/3,size);
			canvas.drawPath(mPath, mPaint);
			// Switch to a thin fill so the arrow is drawn solid rather than outlined with the
			// thick bracket stroke.
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(1);
			mPath=new Path();
			mPath.moveTo(size-h/2,size/2);
			mPath.lineTo(size-h/2-size/3,size/12);
			mPath.lineTo(size-h/2-size/3,size*11/12);
			mPath.lineTo(size-h/2,size/2);
			mPath.setFillType(Path.FillType.EVEN_ODD);
			canvas.drawPath(mPath, mPaint);
			canvas.drawRect(new Rect(0,size/3,size-h/2-size/3,size*2/3),mPaint);
	}
	
	/**
	 * Mirror of drawBackImg: the tip is at the middle of the right edge and the shaft covers the
	 * left half.
	 */
	private void drawForwardImg(int size){
		Canvas canvas = new Canvas(iForwardImg);
		canvas.drawColor(Color.TRANSPARENT);
		Paint mPaint=new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL);
		Path mPath=new Path();
		mPath.moveTo(size, size/2);
		mPath.lineTo(size/2,0);
		mPath.lineTo(size/2,size);
		mPath.lineTo(size,size/2);
		mPath.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(mPath, mPaint);
		canvas.drawRect(new Rect(0,size/4,size/2,size*3/4),mPaint);
	}
	
	/**
	 * The small triangle is outlined, not filled, with the thick stroke. For size 48, y=18, and
	 * its corners are (48,18), (48,6) and (36,18).
	 */
	private void drawRefreshImg(int size){
		Canvas canvas = new Canvas(iRefreshImg);
		canvas.drawColor(Color.TRANSPARENT);
		Paint mPaint=new Paint();
		int h=size/6;
		mPaint.setStrokeWidth(h);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		int y=size*3/8;
		Path mPath=new Path();
		mPath.moveTo(size,y);
		mPath.lineTo(size,y-size/4);
		mPath.lineTo(size-size/4,y);
		mPath.lineTo(size,y);
		mPath.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(mPath, mPaint);
		
		// The oval is inset by half the stroke width so the stroke stays inside the bitmap.
		// Sweeping 330 degrees from 20 leaves a 30-degree gap at the right side, next to the
		// triangle.
		canvas.drawArc(new RectF(h/2,h/2,size-h/2,size-h/2), 20, 330, false, mPaint);
	}
	
	/**
	 * Cached after the first successful load. If getPackageBitmap returns null, the next call
	 * tries again.
	 */
	public Bitmap getDownLoadIcon(){
		if(iDownLoadIcon==null){
			int w=AdSize.heigh;
			iDownLoadIcon=AdUtil.getPackageBitmap("down_load.png");
		}
		
		return iDownLoadIcon;
	}
	
	/**
	 * Only iBackImg is checked, so a later call with a different size keeps the bitmaps that
	 * already exist.
	 */
	public void init(int size){
		if(iBackImg!=null) return;
		iBackImg=Bitmap.createBitmap(size, size, Config.ARGB_4444);
		this.drawBackImg(size);
		iForwardImg=Bitmap.createBitmap(size, size, Config.ARGB_4444);
		this.drawForwardImg(size);
		iRefreshImg=Bitmap.createBitmap(size, size, Config.ARGB_4444);
		this.drawRefreshImg(size);
		iExitImg=Bitmap.createBitmap(size, size, Config.ARGB_4444);
		this.drawExitImg(size);
	}
	
	/**
	 * Each field is nulled even when it was already null. Bitmaps handed out by the getters must
	 * not be drawn after this, because recycled bitmaps cannot be used.
	 */
	public void release(){
		if(iBackImg!=null)
			iBackImg.recycle();
		iBackImg=null;
		if(this.iForwardImg!=null){
			this.iForwardImg.recycle();
		}
		iForwardImg=null;
		if(this.iRefreshImg!=null)
			this.iRefreshImg.recycle();
		iRefreshImg=null;
		if(this.iExitImg!=null){
			this.iExitImg.recycle();
		}
		iExitImg=null;
		
		if(iDownLoadIcon!=null){
			iDownLoadIcon.recycle();
		}
		iDownLoadIcon=null;
	}

	public Bitmap getIBackImg() {
		return iBackImg;
	}

	public Bitmap getIExitImg() {
		return iExitImg;
	}

	public Bitmap getIForwardImg() {
		return iForwardImg;
	}

	public Bitmap getIRefreshImg() {
		return iRefreshImg;
	}
}
