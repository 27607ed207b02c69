/*
 * Draws a circular download-status badge: a grey ring, a centred pause or downloading icon picked
 * by the paused and nightMode flags, and a coloured arc whose length follows a task's progress.
 * While the view is attached to a window, refreshTask re-reads progress from the weakly held task
 * every 800 ms through ThreadManager and requests a redraw. Detaching or pause() cancels the
 * pending run. The icon and arc only appear after onMeasure has created iconRect and arcRect.
 */
package com.netease.ntunisdk.download.manager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.download.manager.AdnDlTask;
import com.netease.ntunisdk.util.DrawableBitmapLoader;
import com.elravo.adn.base.utils.DensityUtils;
import com.elravo.common.ThreadManager;

import java.lang.ref.WeakReference;

public class AdnDlTaskStatusView extends View {

    public Paint paint;
    public Bitmap pauseDayBitmap;
    public Bitmap pauseNightBitmap;
    public Bitmap downloadingDayBitmap;
    public Bitmap downloadingNightBitmap;
    public float strokeWidth;
    public float sweepAngle;
    public RectF arcRect;
    public RectF iconRect;
    /**
     * Weak so the view does not keep a task alive; once the task is collected, syncProgress does
     * nothing.
     */
    public WeakReference<AdnDlTask> taskRef;


    public boolean paused = false;
    public boolean attached = false;
    public boolean nightMode;

    /**
     * Each run syncs once and posts itself again only while still attached, which gives a
     * repeating 800 ms loop that ends on detach.
     */
    public final Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            tickRefresh(AdnDlTaskStatusView.this);
            if (attached) {
                rescheduleRefresh(AdnDlTaskStatusView.this);
            }
        }
    };

    public AdnDlTaskStatusView(Context context) {
        super(context);
        init();
    }

    public AdnDlTaskStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdnDlTaskStatusView(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // postInvalidate rather than invalidate, so this can be called from threads other than the
        // UI thread.
        postInvalidate();
    }

    public static void tickRefresh(AdnDlTaskStatusView view) {
        view.syncProgress();
    }

    public static void rescheduleRefresh(AdnDlTaskStatusView view) {
        view.scheduleRefresh();
    }

    public final void syncProgress() {
        // Skips when no task was set, the task has been collected, or the view is off-window, so a
        // detached view never repaints from here.
        if (taskRef == null || taskRef.get() == null || !attached) {
            return;
        }
        AdnDlTask task = taskRef.get();
        setProgress(task.getProgress());
        postInvalidate();
    }

    public void resume() {
        // Restarts the polling loop that pause() cancelled.
        scheduleRefresh();
        paused = false;
    }

    public final void scheduleRefresh() {
        // Removing first keeps at most one pending copy of refreshTask, so repeated calls do not
        // stack up extra runs.
        ThreadManager.removeRunnable(refreshTask);
        ThreadManager.postDelayed(2, refreshTask, 800L);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleRefresh();
        // Syncs at once so the first frame shows current progress instead of waiting for the first
        // 800 ms tick.
        refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        ThreadManager.removeRunnable(refreshTask);
    }

    public void refresh() {
        syncProgress();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        //表盘
        if (nightMode) {
            paint.setColor(Color.parseColor("#606060"));
        } else {
            paint.setColor(Color.parseColor("#CCCCCC"));
        }
        // Radius is half the width minus half the stroke, so the stroke's outer edge meets the
        // view's edge; with width 40 px and stroke 3 px the radius is 18.5 px.
        canvas.drawCircle(width / 2, height / 2, getMeasuredWidth() / 2.0F - strokeWidth / 2, paint);

        //icon
        Bitmap bitmap;
        if (paused) {
            bitmap = nightMode ? pauseNightBitmap : pauseDayBitmap;
        } else {
            bitmap = nightMode ? downloadingNightBitmap : downloadingDayBitmap;
        }
        // iconRect and arcRect stay null until the first measure pass.
        if (iconRect != null) {
            canvas.drawBitmap(bitmap, null, iconRect, paint);
        }

        //进度
        if (nightMode) {
            paint.setColor(Color.parseColor("#276359"));
        } else {
            paint.setColor(Color.parseColor("#56B085"));
        }
        if (arcRect != null) {
            // Starts at -90 degrees (12 o'clock) and sweeps clockwise; 25% progress gives a 90
            // degree quarter arc.
            canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // The arc box is inset by half the stroke on every side so the arc lines up with the ring;
        // on later passes only right and bottom move, since left and top depend only on
        // strokeWidth.
        if (arcRect == null) {
            arcRect = new RectF(strokeWidth / 2, strokeWidth / 2,
                    width - strokeWidth / 2,
                    height - strokeWidth / 2);
        } else {
            arcRect.right = width - strokeWidth / 2;
            arcRect.bottom = height - strokeWidth / 2;
        }
        // Half the icon side, so the icon is a 4 dp square centred in the view.
        float size = DensityUtils.dip2px(getContext(), 2f);
        if (iconRect == null) {
            iconRect = new RectF(width / 2 - size, height / 2 - size, width / 2 + size, height / 2 + size);
        } else {
            iconRect.left = width / 2 - size;
            iconRect.top = height / 2 - size;
            iconRect.right = width / 2 + size;
            iconRect.bottom = height / 2 + size;

        }
    }

    public void setTask(@NonNull AdnDlTask task) {
        taskRef = new WeakReference<>(task);
        // Sets the arc at once but does not redraw; the next draw or refresh tick shows it.
        setProgress(task.getProgress());
    }

    public void setProgress(float progress) {
        // Clamps to 0..100 before converting to degrees: 150 becomes 100 (full circle, 360) and -5
        // becomes 0 (no arc).
        if (progress <= 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.sweepAngle = progress / 100 * 360;
    }

    public final void init() {
        // 1.2 dp in pixels, used both for drawing and for the insets computed in onMeasure.
        strokeWidth = DensityUtils.dip2px(getContext(), 1.2f);
        paint = new Paint();
        paint.setAntiAlias(true);

        // 暂停-白天
        // 暂停-夜晚
        // 下载中-白天
        // 下载中-夜晚

        pauseDayBitmap = DrawableBitmapLoader.loadBitmap("noah_ic_dl_status_pause_day");
        pauseDayBitmap = DrawableBitmapLoader.loadBitmap("noah_ic_dl_status_pause_day");
        pauseNightBitmap = DrawableBitmapLoader.loadBitmap("noah_ic_dl_status_pause_night");
        downloadingDayBitmap = DrawableBitmapLoader.loadBitmap("noah_ic_dl_status_downloading_day");
        downloadingNightBitmap = DrawableBitmapLoader.loadBitmap("noah_ic_dl_status_downloading_night");
    }

    public void pause() {
        // Stops polling but leaves attached set, so refresh() still updates the arc; resume()
        // restarts the loop.
        ThreadManager.removeRunnable(refreshTask);
        paused = true;
    }
}
