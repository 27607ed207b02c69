/*
 * Clips an ImageView's drawing to a rounded rectangle before the normal image draw, with the
 * corner radii taken from radius and type. A special radius value switches to fixed 4sp top
 * corners. The two-argument constructor reads radius, type and fitY from XML; setRadius and
 * setFitY change them in code. When fitY is non-zero, onMeasure forces the height to width times
 * fitY. Two bitmap helpers render a Drawable to a Bitmap and mask a Bitmap to rounded corners.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class RoundImageView extends ImageView {

    private int radius = 0;//圆角的半径
    /**
     * Corner mode read from XML: 3 rounds only the top corners and 4 uses scaled top and bottom
     * radii. Any other value, -1 by default, rounds all four corners equally.
     */
    private int type;
    /**
     * Height-to-width ratio used by onMeasure; 0 leaves measuring to ImageView.
     */
    private float fitY = 0;
    private Paint paint;


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        // The three-argument constructor runs first and sets type to -1, so the XML values read
        // below override it.
        this(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_imageRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        type = typedArray.getInt(R.styleable.RoundImageView_type, -1);
        fitY = typedArray.getFloat(R.styleable.RoundImageView_fit_y, 0);
        typedArray.recycle();
        paint = new Paint();

    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        type = -1;
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {

        Path path = new Path();
        // A radius equal to 17sp is swapped for 4sp top corners with square bottom corners; the
        // comparison is exact on the pixel value.
        boolean useFixedRadius = false;
        float fixedRadius = 0;
        if (getContext() != null) {
            if (radius == CommonUtil.sp2px(getContext(), 17)) {
                useFixedRadius = true;
                fixedRadius = CommonUtil.sp2px(getContext(), 4);
            }
        }

        float smallBottomRadius = 0;

        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // first four entries round the top and the last four the bottom.
        float[] radii = {fixedRadius, fixedRadius, fixedRadius, fixedRadius,
                smallBottomRadius, smallBottomRadius, smallBottomRadius, smallBottomRadius};

        if (useFixedRadius) {
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CCW);
        } else {
            if (type == 3) {
                float[] radii1 = {radius, radius, radius, radius, 0, 0, 0, 0};
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii1, Path.Direction.CCW);
            } else if (type == 4) {
                // Top corners get 20 times the radius and bottom corners 4 times, e.g. radius 5
                // gives 100 px top and 20 px bottom.
                float[] radii1 = {radius * 20, radius * 20, radius * 20, radius * 20,
                        radius * 4, radius * 4, radius * 4, radius * 4};
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii1, Path.Direction.CCW);
            } else {
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CCW);
            }
        }
        // 根据路径对画面进行裁剪，超过路径边缘的地方都会被裁剪掉
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    /**
     * Drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, so both sides are clamped to at least 1
        // px; Bitmap.createBitmap rejects a zero or negative size.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 1) {
            width = 1;
        }
        if (height <= 1) {
            height = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /***
     * 获取圆角
     */
    private Bitmap getRoundBitmap(Bitmap mBitmap, int rip) {
        // The rounded rectangle is drawn first. The bitmap is then drawn with SRC_IN, which keeps
        // its pixels only where the rectangle's pixels already are, so the corners stay
        // transparent. The xfermode stays set on the shared paint after the call.
        Bitmap output = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Rect rect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);//抗锯齿
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        float roundPx = mBitmap.getWidth();
        canvas.drawRoundRect(rectF, rip, rip, paint);//圆角大小的矩形
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设置重叠部分的绘制方式
        canvas.drawBitmap(mBitmap, rect, rect, paint);
        return output;
    }


    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setFitY(float fitY) {
        this.fitY = fitY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(fitY!=0){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width comes from the spec size whatever its mode, and both dimensions are made
            // EXACTLY, e.g. width 400 with fitY 0.5 yields 400x200.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)(width*fitY), MeasureSpec.EXACTLY));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
