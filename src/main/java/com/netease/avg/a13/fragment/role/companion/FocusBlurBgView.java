/*
 * Draws a blurred copy of the part of a source bitmap that lies under this view, fading to
 * transparent toward the edges. setSourceBitmap stores the bitmap and its screen offset and builds
 * at once if the view already has a size; otherwise onLayout builds once layout gives it one.
 * buildFinalBitmap crops the area under the view, blurs a smaller copy, stretches it to the view
 * size, and cuts it with a radial alpha mask into mFinalBitmap, which onDraw only copies to the
 * canvas.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.netease.avg.a13.util.BlurBitmapUtil;

/**
 * 专注页背景：静态模糊 + 中心径向渐变蒙版
 *
 * 工作流程：
 *  1. 接收一张源图及其在屏幕中的偏移
 *  2. 根据自身屏幕位置裁剪对应区域，缩小制作模糊（减少计算量）
 *  3. 拉伸回原尺寸后应用 RadialGradient 蒙版：
 *     - 中心：保留模糊图
 *     - 中间：过渡区
 *     - 边缘：完全透明
 *
 * onDraw 只绘制预合成好的 Bitmap。
 */
public class FocusBlurBgView extends View {

    // 模糊半径（像素），相对于缩小后的小图
    private static final float BLUR_RADIUS = 25f;

    // 径向渐变开始淡出的位置（占蒙版半径的比例）
    private static final float FADE_START = 0.7f;

    // 模糊前的缩小比例
    private static final float SCALE = 0.25f;

    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is drawn.
     */
    private final Paint mDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Bitmap mSourceBitmap;  // 源图
    private int mSourceOffsetX;    // 源图左上角在屏幕中的 X 坐标
    private int mSourceOffsetY;    // 源图左上角在屏幕中的 Y 坐标
    private Bitmap mFinalBitmap;   // 模糊 + 蒙版后的最终 Bitmap

    public FocusBlurBgView(Context context) {
        super(context);
    }

    public FocusBlurBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置源图，并在 View 已有尺寸时触发合成。
     *
     * @param sourceBitmap  源图
     * @param offsetX       源图在屏幕坐标系中的 X
     * @param offsetY       源图在屏幕坐标系中的 Y
     */
    public void setSourceBitmap(Bitmap sourceBitmap, int offsetX, int offsetY) {
        mSourceBitmap = sourceBitmap;
        mSourceOffsetX = offsetX;
        mSourceOffsetY = offsetY;
        // 若已经完成布局则立即合成
        if (getWidth() > 0 && getHeight() > 0) {
            buildFinalBitmap();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds only when the bounds actually change, so an ordinary relayout does not repeat
        // the blur.
        if (changed && mSourceBitmap != null && getWidth() > 0 && getHeight() > 0) {
            buildFinalBitmap();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mFinalBitmap != null && !mFinalBitmap.isRecycled()) {
            canvas.drawBitmap(mFinalBitmap, 0, 0, mDrawPaint);
        }
    }

    // ── 内部合成逻辑 ──────────────────────────────────────────────────────────

    private void buildFinalBitmap() {
        try {
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            // The view's screen position minus the source's screen offset gives the crop origin: a
            // view at screen y 200 over a source at y 0 crops from y 200.
            int cropX = loc[0] - mSourceOffsetX;
            int cropY = loc[1] - mSourceOffsetY;
            int w = getWidth();
            int h = getHeight();

            // 边界保护
            cropX = Math.max(0, Math.min(cropX, mSourceBitmap.getWidth() - 1));
            cropY = Math.max(0, Math.min(cropY, mSourceBitmap.getHeight() - 1));
            int cropW = Math.min(w, mSourceBitmap.getWidth() - cropX);
            int cropH = Math.min(h, mSourceBitmap.getHeight() - cropY);
            if (cropW <= 0 || cropH <= 0) return;

            // 1. 裁剪对应区域
            Bitmap cropped = Bitmap.createBitmap(mSourceBitmap, cropX, cropY, cropW, cropH);

            // 2. 缩小后做模糊（降低像素量）
            int smallW = Math.max(1, (int) (cropped.getWidth() * SCALE));
            int smallH = Math.max(1, (int) (cropped.getHeight() * SCALE));
            Bitmap blurred = BlurBitmapUtil.instance().blurBitmap(
                    getContext(), cropped, BLUR_RADIUS, smallW, smallH);
            // Bitmap.createBitmap can return the source itself when the crop covers the whole
            // image, and recycling it then would destroy the caller's bitmap.
            if (cropped != mSourceBitmap) {
                cropped.recycle();
            }

            // 3. 拉伸回原尺寸 + 应用径向透明渐变蒙版
            Bitmap composite = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(composite);

            // 3a. 绘制模糊底图（自动拉伸至 View 尺寸）
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // A null source rect takes the whole blurred image and stretches it to w x h, even
            // when the crop was smaller than the view.
            canvas.drawBitmap(blurred, null, new RectF(0, 0, w, h), paint);
            blurred.recycle();

            // 3b. 在上层用 DST_IN 模式写入径向透明渐变
            // DST_IN：源 Alpha 决定目标的保留比例
            //   - 中心黑色(Alpha=255)→ 保留底层(模糊背景)
            //   - 边缘透明(Alpha=0)  → 变为透明
            float cx = w / 2f;
            float cy = h / 2f;
            // The mask radius is half the shorter side. For 1080x1920 that is 540 px, so fading
            // starts at 378 px from the centre and the corners past 540 px are fully transparent.
            float radius = Math.min(cx, cy);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskPaint.setShader(new RadialGradient(
                    cx, cy, radius,
                    new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT},
                    new float[]{0f, FADE_START, 1f},
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, maskPaint);

            // 4. 替换旧结果，触发重绘
            if (mFinalBitmap != null && !mFinalBitmap.isRecycled()) {
                mFinalBitmap.recycle();
            }
            mFinalBitmap = composite;
            invalidate();
        } catch (Exception e) {
            // 合成失败时忽略
        }
    }

}
