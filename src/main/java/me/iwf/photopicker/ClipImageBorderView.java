/*
 * Draws the crop overlay: a translucent dark mask around a centered rectangle, plus a stroked
 * border around it. The rectangle's width is the view width minus twice horizontalPadding. Its
 * height depends on PhotoPickerActivity.mShowCut: mode 3 uses mShowRate times the width, mode 2
 * uses 0.875 times the width, and any other value makes it square. Each draw stores the computed
 * size in the static clipWidth and clipHeight. In mode 3 the border is white and corner images are
 * drawn at the rectangle's four corners.
 */
package me.iwf.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * 用于绘制边框
 */
public class ClipImageBorderView extends View {
    /**
     * 水平方向与View的边距
     */
    public int horizontalPadding;
    /**
     * 垂直方向与View的边距
     */
    public int verticalPadding;

    /**
     * 裁剪框宽度
     */
    public int clipSize;

    /**
     * 边框颜色
     */
    public int borderColor = Color.parseColor("#4D4D4D");

    /**
     * 边框宽度 dp
     */
    public int borderWidth = 1;

    /**
     * Shared by all drawing steps; color, style and stroke width are set again before each use,
     * because every draw changes them.
     */
    public Paint paint;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The field starts as 1 dp and holds pixels after this line, for example 3 px at density
        // 3.
        borderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderWidth, dm);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Static, so every instance writes to the same pair; they hold the size from the most recent
     * onDraw of any instance.
     */
    public static int clipWidth;
    public static int clipHeight;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Example for mode 2: width 1080 and padding 60 give a clipSize of 960 and a target height
        // of 840. A height of 1920 then gives a verticalPadding of 540 and a clipHeight of 840.
        clipWidth = clipSize = width - horizontalPadding * 2;
        if(PhotoPickerActivity.mShowCut == 3){
            verticalPadding = (height - (int) (clipSize * PhotoPickerActivity.mShowRate)) / 2;
        }else if(PhotoPickerActivity.mShowCut == 2){
            verticalPadding = (height - (int) (clipSize * 0.875)) / 2;
        }else{
            verticalPadding = (height - clipSize) / 2;
        }
        // Derived from the halved padding, so an odd leftover adds one pixel: a height of 1921 in
        // the example above gives a verticalPadding of 540 and a clipHeight of 841.
        clipHeight = height - verticalPadding * 2;

        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        // The left and right strips run the full height, and the top and bottom strips fill only
        // the space between them, so no region is shaded twice.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        canvas.drawRect(width - horizontalPadding, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding, getHeight(), paint);
        if (PhotoPickerActivity.mShowCut == 3) {
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap bitmapLeftTop = BitmapFactory.decodeResource(getResources(), R.drawable.clip_image_left_top);
            Bitmap bitmapRightTop = BitmapFactory.decodeResource(getResources(), R.drawable.clip_image_right_top);
            Bitmap bitmapLeftBottom = BitmapFactory.decodeResource(getResources(), R.drawable.clip_image_left_bottom);
            Bitmap bitmapRightBottom = BitmapFactory.decodeResource(getResources(), R.drawable.clip_image_right_bottom);
            // Corner images are decoded from resources on every draw and shifted 4 dp outward so
            // they overlap the border's corners.
            canvas.drawBitmap(bitmapLeftTop, horizontalPadding - dip2px(getContext(), 4), verticalPadding - dip2px(getContext(), 4), paint);
            canvas.drawBitmap(bitmapRightTop, width - horizontalPadding - bitmapRightTop.getWidth() + dip2px(getContext(), 4), verticalPadding - dip2px(getContext(), 4), paint);
            canvas.drawBitmap(bitmapLeftBottom, horizontalPadding - dip2px(getContext(), 4), height - verticalPadding - bitmapLeftBottom.getHeight() + dip2px(getContext(), 4), paint);
            canvas.drawBitmap(bitmapRightBottom, width - horizontalPadding - bitmapRightTop.getWidth() + dip2px(getContext(), 4), height - verticalPadding - bitmapRightBottom.getHeight() + dip2px(getContext(), 4), paint);
        } else {
            paint.setColor(borderColor);
        }
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, verticalPadding, width - horizontalPadding,
                height - verticalPadding, paint);
    }

    /**
     * dip转为px
     */
    public static int dip2px(Context con, float dpValue) {
        // Adds 0.5 before truncating, so the result is rounded: 4 dp at density 2.75 gives 11.5,
        // which becomes 11.
        return (int) (dpValue * con.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置水平方向padding
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }
}
