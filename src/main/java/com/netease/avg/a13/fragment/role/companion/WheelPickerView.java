/*
 * Shows a vertically scrolling list of zero-padded integers from a minimum to a maximum, three
 * equal rows tall, with the middle row as the selection. setup stores the bounds, creates the
 * adapter and calls setValue. setValue records the adapter position and scrolls so that row sits
 * in the middle. A snap helper settles scrolling on a row, and each scroll step restyles the rows
 * by their distance from the centre. When scrolling stops, detectSelected takes the nearest row,
 * and getValue turns it back into a number.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 等高行滚轮选择器。
 * 前后各放 {@value #BUFFER} 个空位，使首尾数字也能停在中间，
 * 停下后取离中心最近的数字为选中项。
 */
public class WheelPickerView extends RecyclerView {

    /** 可见行数 */
    private static final int VISIBLE_COUNT = 3;
    /** 前/后缓冲空位数量（=1），用于让每个数字都能处在中间 */
    private static final int BUFFER = 1;

    private int mMinValue;
    private int mMaxValue;
    /**
     * 48 dp per row. onMeasure and every item view both use this value, so three rows exactly fill
     * the view's height.
     */
    private int mItemHeight;
    /** 当前选中的 adapter position（已加上 BUFFER 前缀） */
    private int mSelectedAdapterPos = BUFFER;
    private Typeface mTypeface;

    public WheelPickerView(@NonNull Context context) {
        this(context, null);
    }

    public WheelPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = dp2px(48);
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "getesong.TTF");
        } catch (Exception e) {
            mTypeface = Typeface.DEFAULT;
        }

        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The snap helper settles a drag or fling so that a row's centre lines up with the list's
        // centre.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The selection is only updated once scrolling has come to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detectSelected();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateStyles();
            }
        });
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The height is forced to exactly three rows, whatever the parent asks; the width follows
        // the given spec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mItemHeight * VISIBLE_COUNT, MeasureSpec.EXACTLY));
    }

    /** 设置上下限并滚动到 value（真实数字） */
    public void setup(int min, int max, int value) {
        this.mMinValue = min;
        this.mMaxValue = max;
        // The adapter reads min and max when it is built, so the bounds must be stored first. New
        // bounds take effect only through another setup call.
        this.setAdapter(new WheelAdapter());
        setValue(value);
    }

    /** 滚动到真实数值 value（限制在上下限内），使其处于中间一行 */
    public void setValue(int value) {
        // Example: with min 0 and max 23, a value of 30 clamps to 23, and a value of 5 gives
        // adapter position 6.
        int clamped = Math.max(mMinValue, Math.min(mMaxValue, value));
        // 加上前置空位数
        mSelectedAdapterPos = BUFFER + (clamped - mMinValue);
        // Scrolling waits for a posted run. The row before the selection is pinned to the top,
        // which puts the selection in the middle of the three rows. Styles are refreshed one post
        // later, after the scroll has laid out the children.
        post(() -> {
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            if (lm != null) {
                lm.scrollToPositionWithOffset(mSelectedAdapterPos - BUFFER, 0);
            }
            post(() -> {
                updateStyles();
            });
        });
    }

    /** 取得当前选中的真实数字 */
    public int getValue() {
        // Reverses setValue: adapter position 6 with min 0 gives 5.
        return mMinValue + (mSelectedAdapterPos - BUFFER);
    }

    /** 根据中心距离刷新各行字号/颜色 */
    private void updateStyles() {
        int centerY = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) continue;
            TextView tv = (TextView) child;
            int childCenter = (child.getTop() + child.getBottom()) / 2;
            // A row counts as selected when its centre lies within half a row of the view's
            // centre, i.e. under 24 dp for 48 dp rows.
            boolean selected = Math.abs(childCenter - centerY) < mItemHeight / 2;
            if (selected) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f);
                // The gradient height is the new text size in pixels, read after setTextSize.
                float h = tv.getPaint().getTextSize();
                tv.getPaint().setShader(new LinearGradient(0, 0, 0, h,
                        new int[]{0xFFFFFFFF, 0xFFFFF3D3, 0xFFFFDB8E},
                        new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                tv.setTextColor(0xFFDEDBEC);
                // Clearing the shader lets the grey text colour show again.
                tv.getPaint().setShader(null);
            }
            tv.invalidate();
        }
    }

    /** 滚动停止后取离中心最近的行为选中项 */
    private void detectSelected() {
        int centerY = getHeight() / 2;
        // Starting from the previous selection means that having no children keeps it unchanged.
        int best = mSelectedAdapterPos;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = (child.getTop() + child.getBottom()) / 2;
            int dist = Math.abs(childCenter - centerY);
            if (dist < bestDist) {
                bestDist = dist;
                // Stores the adapter position rather than the child index, so the result maps
                // straight back to a value.
                best = getChildAdapterPosition(child);
            }
        }
        mSelectedAdapterPos = best;
        updateStyles();
    }

    public class WheelAdapter extends RecyclerView.Adapter<WheelAdapter.VH> {

        /** 真实数字个数 */
        private final int realCount = mMaxValue - mMinValue + 1;

        private WheelAdapter() {}

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFFDEDBEC);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            tv.setTypeface(mTypeface);
            return new VH(tv);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            TextView tv = (TextView) holder.itemView;
            // 首尾各 BUFFER 个位置为空位，其余位置对应真实数字
            int idx = position - BUFFER;
            if (idx >= 0 && idx < realCount) {
                tv.setText(String.format("%02d", mMinValue + idx));
            } else {
                tv.setText("");
            }
        }

        @Override
        public int getItemCount() {
            // Adds one blank row at each end; for example, min 1 and max 12 give 12 numbers and 14
            // items.
            return realCount + BUFFER * 2;
        }

        public class VH extends RecyclerView.ViewHolder {
            public VH(View itemView) {
                super(itemView);
            }
        }
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel; for example, 48 dp at density 2.75 gives 132.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
