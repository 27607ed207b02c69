/*
 * Draws white navigation icons (back, forward, refresh and exit) into square transparent ARGB_4444
 * bitmaps of a given side length, and loads a download icon from packaged assets. init creates and
 * draws the four drawn icons only once, since the check on iBackImg stops any later call. release
 * recycles and nulls every bitmap, so after it the getters return null until init runs again. Each
 * draw method must be called after its bitmap has been created, because it wraps that bitmap in a
 * Canvas.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.Rect;
import android.graphics.RectF;

import com.netease.yq.common.adsdk.ad.util.AdUtil;

/**
 * 广告条控制按钮图标，这些按钮按传入尺寸动态生成
 */
public class ImageResource {
    /**
     * 广告条上的向后按钮
     */
    public Bitmap iBackImg;

    /**
     * 广告条上的退出按钮
     */
    public Bitmap iExitImg;

    /**
     * 广告条上的向前按钮
     */
    public Bitmap iForwardImg;

    /**
     * 广告条上的刷新按钮
     */
    public Bitmap iRefreshImg;

    /**
     * Loaded on first call to getDownLoadIcon, not by init.
     */
    public Bitmap iDownLoadIcon = null;

    /*
     * 作用：
     * 绘制向后
     *
     * 入参：
     * image_size 图片大小
     * 出参：
     * 无
     */
    private void drawBackImg(int image_size) {
        // Shapes are plain integer fractions of the side. With image_size 24, the triangle runs
        // (0,12) to (12,0) to (12,24), pointing left, and the shaft rectangle spans x 12 to 24, y
        // 6 to 18.
        Canvas canvas = new Canvas(iBackImg);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.FILL);
        Path path = new Path();
        path.moveTo(0, image_size / 2);
        path.lineTo(image_size / 2, 0);
        path.lineTo(image_size / 2, image_size);
        path.lineTo(0, image_size / 2);
        path.setFillType(FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        canvas.drawRect(new Rect(image_size / 2, image_size / 4,
                image_size, image_size * 3 / 4), paint);
    }

    /*
     * 作用：绘制退出
     *
     * 入参：
     * image_size 图片大小
     * 出参：
     * 无
     */
    private void drawExitImg(int image_size) {
        Canvas canvas = new Canvas(iExitImg);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        // With image_size 24, the stroke is 4 wide. The stroked bracket runs from (8,0) along the
        // top, down the right edge and back to (8,24). The arrowhead has its tip at (22,12) and
        // its base at x 14, from y 2 to 22, and the shaft spans x 0 to 14, y 8 to 16.
        int pen_size = image_size / 6;
        paint.setStrokeWidth(pen_size);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.STROKE);
        Path path = new Path();
        path.moveTo(image_size / 3, 0);
        path.lineTo(image_size, 0);
        path.lineTo(image_size, image_size);
        path.lineTo(image_size / 3, image_size);
        canvas.drawPath(path, paint);
        // Switches to fill with width 1 so the arrow is drawn solid, while the bracket above stays
        // an outline.
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(1);
        path = new Path();
        path.moveTo(image_size - pen_size / 2, image_size / 2);

        path.lineTo(image_size - pen_size / 2 - image_size / 3,
                image_size / 12);
        path.lineTo(image_size - pen_size / 2 - image_size / 3,
                image_size * 11 / 12);
        path.lineTo(image_size - pen_size / 2, image_size / 2);
        path.setFillType(FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        canvas.drawRect(new Rect(0, image_size / 3, image_size
                - pen_size / 2 - image_size / 3, image_size * 2 / 3), paint);
    }

	/*
	 * 作用：绘制前进
	 * 
	 * 入参：
	 * image_size 图片大小
	 * 出参：
	 * 无
	 */
    private void drawForwardImg(int image_size) {
        Canvas canvas = new Canvas(iForwardImg);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.FILL);
        Path path = new Path();
        // Mirror of drawBackImg. With image_size 24, the tip is at (24,12), the base is at x 12
        // and the shaft spans x 0 to 12, y 6 to 18.
        path.moveTo(image_size, image_size / 2);
        path.lineTo(image_size / 2, 0);
        path.lineTo(image_size / 2, image_size);
        path.lineTo(image_size, image_size / 2);
        path.setFillType(FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        canvas.drawRect(new Rect(0, image_size / 4, image_size / 2,
                image_size * 3 / 4), paint);
    }

	/*
	 * 作用：绘制刷新按钮
	 * 
	 * 入参：
	 * image_size 刷新按钮大小
	 * 出参：
	 * 无
	 */
    private void drawRefreshImg(int image_size) {
        Canvas canvas = new Canvas(iRefreshImg);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        int pen_size = image_size / 6;
        paint.setStrokeWidth(pen_size);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.STROKE);
        // With image_size 24, the stroke is 4 wide and offset is 9. The arrowhead outline joins
        // (24,9), (24,3) and (18,9), and is stroked, not filled, because the paint style is
        // STROKE.
        int offset = image_size * 3 / 8;
        Path path = new Path();
        path.moveTo(image_size, offset);
        path.lineTo(image_size, offset - image_size / 4);
        path.lineTo(image_size - image_size / 4, offset);
        path.lineTo(image_size, offset);
        path.setFillType(FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        // Insets the oval by half the stroke width so the stroke stays inside the bitmap. The arc
        // starts at 20 degrees and sweeps 330, leaving a 30-degree gap for the arrowhead.
        RectF rect = new RectF(pen_size / 2, pen_size / 2, image_size
                - pen_size / 2, image_size - pen_size / 2);
        canvas.drawArc(rect, 20, 330, false, paint);
    }

    /**
     * 获取下载图标
     *
     * @return 下载图标
     */
    public Bitmap getDownLoadIcon() {
        // If loading returns null, the field stays null and the next call tries again.
        if (iDownLoadIcon == null) {
            int heigh = AdSize.heigh;
            iDownLoadIcon = AdUtil.getPackageBitmap("down_load.png");

        }
        return iDownLoadIcon;
    }

    /**
     * 初始化模块资源
     *
     * @param image_width 单一图片的边长，图片为正方形
     * @return void 无
     */
    public void init(int image_width) {
        if (iBackImg != null) {
            return;
        }
        // The size must be positive, because Bitmap.createBitmap rejects a width or height of 0 or
        // less.
        iBackImg = Bitmap.createBitmap(image_width, image_width, Config.ARGB_4444);
        drawBackImg(image_width);
        iForwardImg = Bitmap.createBitmap(image_width, image_width, Config.ARGB_4444);
        drawForwardImg(image_width);
        iRefreshImg = Bitmap.createBitmap(image_width, image_width, Config.ARGB_4444);
        drawRefreshImg(image_width);
        iExitImg = Bitmap.createBitmap(image_width, image_width, Config.ARGB_4444);
        drawExitImg(image_width);
    }

    /*
     * 释放资源
     */
    public void release() {
        // The download icon is recycled as well. getDownLoadIcon reloads it on its next call
        // because the field is reset to null.
        if (iBackImg != null) {
            iBackImg.recycle();
        }
        iBackImg = null;
        if (iForwardImg != null) {
            iForwardImg.recycle();
        }
        iForwardImg = null;
        if (iRefreshImg != null) {
            iRefreshImg.recycle();
        }
        iRefreshImg = null;
        if (iExitImg != null) {
            iExitImg.recycle();
        }
        iExitImg = null;
        if (iDownLoadIcon != null) {
            iDownLoadIcon.recycle();
        }
        iDownLoadIcon = null;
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
