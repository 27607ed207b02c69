/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView, both filling the layout, and gives them
 * the same horizontal padding so the image view and the overlay agree on the crop region. Setting
 * an image and clipping are both forwarded to the image view.
 */
package me.iwf.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    public ClipZoomImageView zoomImageView;
    public ClipImageBorderView borderView;

    /**
     * 水平边距
     */
    public int horizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        //图片截图控件
        zoomImageView = new ClipZoomImageView(context);
        //截图边框控件
        borderView = new ClipImageBorderView(context);

        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.addView(zoomImageView, lp);
        // Added second, so the border overlay is drawn above the image.
        this.addView(borderView, lp);

        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                horizontalPadding, getResources().getDisplayMetrics());
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);

    }

    /**
     * 对外公布设置边距的方法
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        // Takes pixels as given, with no dp conversion, and passes the same value to both
        // children.
        this.horizontalPadding = mHorizontalPadding;
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    public void setImageDrawable(Drawable drawable) {
        zoomImageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * 获取裁剪后的图片
     */
    public Bitmap getClippedBitmap() {
        return zoomImageView.clip();
    }
}
