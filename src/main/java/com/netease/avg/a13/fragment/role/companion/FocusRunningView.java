/*
 * Shows a full-screen focus countdown that a host adds to its layout, starts with a minute count
 * and task name, and listens to through FocusListener. start sets the duration and begins a
 * Handler loop. Every 200 ms the loop works out the remaining time from
 * SystemClock.elapsedRealtime and writes it into both countdown TextViews. pauseTimer and
 * resumeTimer store the remainder in mDurationMs, so the loop restarts from what is left. At zero
 * the view posts an accompany report for the role and calls onFocusEnd(true); the end button asks
 * for confirmation and calls onFocusEnd(false) instead. stop cancels the loop and detaches the
 * view.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class FocusRunningView extends FrameLayout {

    /**
     * 宿主与此 View 的通信回调
     */
    public interface FocusListener {
        /**
         * finished is true when the countdown ran out, and false when the user confirmed ending
         * early.
         */
        void onFocusEnd(boolean finished);

        void onWhiteNoiseClicked();

        /**
         * cleared carries the new state after each tap on the clear-screen label.
         */
        void onClearScreenChange(boolean cleared);
    }

    // 倒计时
    private TextView mTvCountdown;
    /**
     * Both countdown TextViews always receive the same text, but only mTvCountdown gets the
     * gradient shader.
     */
    private TextView mTvCountdown1;
    private TextView mTvTaskName;
    private TextView mTvHint;
    private TextView mTvClearScreen;
    private ImageView mIvWhiteNoiseBtn;

    private FocusBlurBgView mBlurBgView;

    // 计时
    private final Handler mTickHandler = new Handler();
    /**
     * The scheduled tick loop, or null after stopTick; the no-argument Handler binds to the looper
     * of the thread that builds the view, so ticks run there.
     */
    private Runnable mTickRunnable;
    /**
     * Despite the name this is the budget counted from mStartElapsed: resumeTimer overwrites it
     * with the paused remainder.
     */
    private long mDurationMs;      // 总时长（毫秒）
    private long mStartElapsed;    // elapsedRealtime 开始时刻
    /**
     * Cleared by completion, by a confirmed early end and by stop; a pending tick that sees false
     * returns without rescheduling.
     */
    private boolean mRunning = false;
    private boolean mClearScreen = false;

    private static final String[] DEFAULT_ENCOURAGE_TEXTS = {
            "保持节奏，我会陪你",
            "专注着，我就在你身边",
            "看着你认真的样子，真好看",
            "时间在流逝，你的努力我都看见",
            "安静地陪着你，加油~"
    };
    /**
     * Pool for the random toast after a report. setEncourageTexts only swaps in a non-empty list,
     * so the array is never empty when indexed.
     */
    private String[] mEncourageTexts = DEFAULT_ENCOURAGE_TEXTS;
    private final Random mRandom = new Random();

    private int mRoleId;
    /**
     * Kept apart from mDurationMs because resume rewrites that field; the report sends this full
     * length.
     */
    private int mOriginalDurationMinutes;
    private String mTaskName;

    private FocusListener mListener;

    public FocusRunningView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FocusRunningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this FrameLayout makes the layout's views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_focus_running, this, true);
        mTvCountdown = findViewById(R.id.tv_focus_countdown);
        mTvCountdown1 = findViewById(R.id.tv_focus_countdown_1);
        mTvTaskName = findViewById(R.id.tv_focus_task_name);
        mTvHint = findViewById(R.id.tv_focus_hint);
        mTvClearScreen = findViewById(R.id.tv_clear_screen);
        mIvWhiteNoiseBtn = findViewById(R.id.ll_white_noise_btn);
        mBlurBgView = findViewById(R.id.focus_blur_bg);

        // 字体
        try {
            // If the asset is missing or unreadable, the exception is swallowed and both
            // countdowns keep the layout's typeface.
            Typeface getesong = Typeface.createFromAsset(
                    context.getAssets(), "getesong.TTF");
            mTvCountdown.setTypeface(getesong);
            mTvCountdown1.setTypeface(getesong);
        } catch (Exception ignored) {
        }

        // 倒计时文字渐变
        applyCountdownGradient();

        mTvClearScreen.setOnClickListener(v -> toggleClearScreen());
        findViewById(R.id.iv_end_focus).setOnClickListener(v -> confirmEndFocus());
        mIvWhiteNoiseBtn.setOnClickListener(v -> {
            if (mListener != null) mListener.onWhiteNoiseClicked();
        });
    }

    // ─── 公开 API ─────────────────────────────────────────────────

    public void setRoleId(int roleId) {
        // Must be positive, or reportAccompany sends nothing.
        mRoleId = roleId;
    }

    public void setBackgroundSnapshot(Bitmap bitmap, int blurRadius, int downScale) {
        if (mBlurBgView != null) {
            mBlurBgView.setSourceBitmap(bitmap, blurRadius, downScale);
        }
    }

    public void setEncourageTexts(List<String> texts) {
        if (texts != null && !texts.isEmpty()) {
            // A null or empty list leaves the current texts in place, whether defaults or from an
            // earlier call.
            mEncourageTexts = texts.toArray(new String[0]);
        }
    }

    public void start(int minutes, String taskName) {
        // The long literal makes the product a long: 25 minutes gives 1,500,000 ms.
        mDurationMs = minutes * 60 * 1000L;
        mOriginalDurationMinutes = minutes;
        mTaskName = taskName;
        // Clears any leftover pause so resumeTimer cannot restore a remainder from a previous
        // session.
        mPausedRemainingMs = -1;
        mTvTaskName.setText(taskName);
        mTvCountdown.setText(formatTime(mDurationMs));
        mTvCountdown1.setText(formatTime(mDurationMs));
        applyCountdownGradient();
        startTick();
    }

    /**
     * 停止计时并从父布局移除
     */
    public void stop() {
        stopTick();
        mRunning = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setFocusListener(FocusListener listener) {
        mListener = listener;
    }

    // ─── 计时器 ──────────────────────────────────────────────────

    private long mPausedRemainingMs = -1;

    /**
     * Does nothing unless counting. With mDurationMs 1,500,000 and 600,000 ms elapsed, the stored
     * remainder is 900,000; max keeps it at 0 if the end passed before a tick noticed.
     */
    public void pauseTimer() {
        if (!mRunning) return;
        stopTick();
        long elapsed = SystemClock.elapsedRealtime() - mStartElapsed;
        mPausedRemainingMs = Math.max(0, mDurationMs - elapsed);
    }

    public void resumeTimer() {
        // mRunning stays true through a pause, so the -1 marker is what tells whether a pause is
        // pending.
        if (!mRunning || mPausedRemainingMs < 0) return;
        // The remainder becomes the new budget and startTick resets mStartElapsed, so 900,000 ms
        // now counts down from this moment.
        mDurationMs = mPausedRemainingMs;
        mPausedRemainingMs = -1;
        startTick();
    }

    private void startTick() {
        mRunning = true;
        mStartElapsed = android.os.SystemClock.elapsedRealtime();
        // Cancels any earlier loop, so repeated start or resume never leaves two runnables writing
        // the text.
        stopTick();
        mTickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mRunning) return;
                long elapsed = android.os.SystemClock.elapsedRealtime() - mStartElapsed;
                // Taken fresh from the clock each time, so late posts cannot make the display
                // drift.
                long remaining = mDurationMs - elapsed;
                // mRunning is cleared before reporting, so later pause or resume calls and stray
                // ticks do nothing.
                if (remaining <= 0) {
                    mRunning = false;
                    updateUI(0);
                    onFocusComplete();
                    return;
                }
                updateUI(remaining);
                // At a 200 ms interval, each second boundary shows at most about 200 ms late.
                mTickHandler.postDelayed(this, 200);
            }
        };
        // The first update runs at once rather than after a delay.
        mTickHandler.post(mTickRunnable);
    }

    private void stopTick() {
        if (mTickRunnable != null) {
            mTickHandler.removeCallbacks(mTickRunnable);
            mTickRunnable = null;
        }
    }

    // ─── 完成 / 结束 ─────────────────────────────────────────────

    private void onFocusComplete() {
        reportAccompany();
        if (mListener != null) {
            mListener.onFocusEnd(true);
        }
    }

    private void reportAccompany() {
        // No report is sent without a positive role id.
        if (mRoleId <= 0) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("roleId", mRoleId);
        params.put("content", mTaskName != null ? mTaskName : "");
        // Seconds of the originally chosen length: 25 minutes sends 1500, even after a pause and
        // resume.
        params.put("duration", mOriginalDurationMinutes * 60);
        String json = new Gson().toJson(params);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/role/accompany", json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // The toast is posted to the main looper instead of being shown on
                        // whatever thread delivers the response.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (response == null || response.getState() == null) return;
                            int code = response.getState().getCode();
                            if (code == 200000) {
                                // On code 200000 a random entry from the current encouragement
                                // pool is toasted.
                                String text = mEncourageTexts[mRandom.nextInt(mEncourageTexts.length)];
                                ToastUtil.getInstance().toast(text);
                            } else if (code == 599000) {
                                ToastUtil.getInstance().toast("当日陪伴已达上限");
                            } else if (response.getState().getMessage() != null) {
                                // Any other code shows the server's message, or nothing when the
                                // message is null.
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        });
                    }

                    // A failed request is ignored and the user sees no toast.
                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    private void confirmEndFocus() {
        // Nothing changes until the positive button is pressed; the negative button only closes
        // the dialog while the countdown keeps running.
        new AlertDialog.Builder(getContext())
                .setMessage("确认结束本次专注吗？")
                .setPositiveButton("结束", (d, w) -> {
                    // Ending early stops the loop but leaves the view attached; only stop removes
                    // it from the parent.
                    stopTick();
                    mRunning = false;
                    if (mListener != null) {
                        mListener.onFocusEnd(false);
                    }
                })
                .setNegativeButton("继续专注", null)
                .show();
    }

    private void toggleClearScreen() {
        mClearScreen = !mClearScreen;
        mTvClearScreen.setText(mClearScreen ? "退出清屏" : "清屏");
        if (mListener != null) {
            mListener.onClearScreenChange(mClearScreen);
        }
    }

    // ─── 工具方法 ─────────────────────────────────────────────────

    private void updateUI(long remainingMs) {
        String time = formatTime(remainingMs);
        mTvCountdown.setText(time);
        mTvCountdown1.setText(time);
    }

    private String formatTime(long ms) {
        // Truncates to whole seconds and never wraps into hours: 125,000 ms gives 02:05, and 90
        // minutes gives 90:00.
        long totalSec = ms / 1000;
        long m = totalSec / 60;
        long s = totalSec % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * 给 mTvCountdown 设置竖向渐变：
     * 顶部(0%) 完全透明 → 向下逐渐显现暖白色，底部(100%) 最不透明
     */
    private void applyCountdownGradient() {
        // Runs later on the view's message queue. The shader spans y from 0 to the text size in
        // pixels, and CLAMP holds the last color below that.
        mTvCountdown.post(() -> {
            float h = mTvCountdown.getPaint().getTextSize();
            LinearGradient shader = new LinearGradient(
                    0, 0, 0, h,
                    new int[]{0x00FFFFFF, 0x55FFF3D3, 0xAAFFDB8E},
                    new float[]{0f, 0.2f, 1f},
                    Shader.TileMode.CLAMP);
            mTvCountdown.getPaint().setShader(shader);
            // The shader lives on the paint, so a redraw is needed for it to show.
            mTvCountdown.invalidate();
        });
    }
}
