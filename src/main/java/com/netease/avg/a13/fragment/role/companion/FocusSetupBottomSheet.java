/*
 * Bottom-sheet dialog where the user picks a focus length and enters a task, then hands both to
 * OnStartFocusListener. The constructor takes the quick minute options from the config item's
 * setting list. It allows a custom hours-and-minutes wheel mode only when the config's level code
 * is 6 or more. onViewCreated locks the sheet against dragging and outside dismissal, and lays the
 * quick options along an arc. On Android 12 and later it also blurs an optional target view until
 * onDestroyView. Pressing start checks the task text, passes the minutes from whichever mode is
 * showing, then dismisses.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.companion.AccompanyConfigBean;
import com.netease.avg.a13.util.ToastUtil;

import java.util.List;

public class FocusSetupBottomSheet extends BottomSheetDialogFragment {

    public interface OnStartFocusListener {
        /**
         * In custom mode minutes is at least 1; taskName is trimmed and never empty.
         */
        void onStartFocus(int minutes, String taskName);
    }

    private final int mCardLevel;
    private final boolean mAllowCustom;
    /**
     * Never empty: either the config's list in its given order or the 5, 15, 30 defaults.
     */
    private final int[] mTimeOptions;
    /**
     * Starts at the last option and changes only through quick-option taps; custom mode reads the
     * wheels instead.
     */
    private int mSelectedMinutes;
    private boolean mIsCustomMode = false;

    private RelativeLayout mRlQuickTime;
    private LinearLayout mLlQuickTimeOptions;
    private LinearLayout mLlCustomTime;
    private ImageView mIvSwitchMode;
    private TextView mTvSubtitle;
    private WheelPickerView mWpHours;
    private WheelPickerView mWpMinutes;
    private EditText mEtFocusTask;
    private TextView mTvTaskCount;
    private OnStartFocusListener mListener;
    private Typeface mGothicTypeface;
    /**
     * View whose rendering gets blurred while the sheet is shown; null means no blur.
     */
    private View mBlurTargetView;

    public FocusSetupBottomSheet() {
        // With no config the options fall back to 5, 15 and 30 minutes, custom mode is off, and 30
        // starts selected.
        this(null, 0);
    }

    public FocusSetupBottomSheet(AccompanyConfigBean.ConfigItem config, int cardLevel) {
        mCardLevel = cardLevel;
        int lvCode = config != null ? config.getLvCode() : 0;
        // A missing config counts as level 0, so custom mode needs a config with a level code of
        // at least 6.
        mAllowCustom = lvCode >= 6;
        mTimeOptions = buildTimeOptions(config);
        // Safe to index because buildTimeOptions never returns an empty array.
        mSelectedMinutes = mTimeOptions[mTimeOptions.length - 1];
    }

    public void setOnStartFocusListener(OnStartFocusListener listener) {
        mListener = listener;
    }

    public void setBlurTargetView(View targetView) {
        mBlurTargetView = targetView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_focus_setup, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // If the font cannot be loaded, the option numbers use the bold default instead.
            mGothicTypeface = Typeface.createFromAsset(getContext().getAssets(), "getesong.TTF");
        } catch (Exception e) {
            mGothicTypeface = Typeface.DEFAULT_BOLD;
        }

        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            dialog.setCanceledOnTouchOutside(false);
            // With outside-touch and back cancellation off, the sheet closes only through the
            // close icon or a successful start, both of which call dismiss.
            dialog.setCancelable(false);
            View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            // A transparent container lets the layout's own background and shape show through.
            bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setDraggable(false);
            // Dims what lies behind the sheet to 65 percent.
            dialog.getWindow().setDimAmount(0.65f);
        }

        mRlQuickTime = view.findViewById(R.id.rl_quick_time);
        mLlQuickTimeOptions = view.findViewById(R.id.ll_quick_time_options);
        mLlCustomTime = view.findViewById(R.id.ll_custom_time);
        mWpHours = view.findViewById(R.id.wp_hours);
        mWpMinutes = view.findViewById(R.id.wp_minutes);
        mEtFocusTask = view.findViewById(R.id.et_focus_task);
        mTvTaskCount = view.findViewById(R.id.tv_task_count);
        mIvSwitchMode = view.findViewById(R.id.iv_focus_switch_mode);
        mTvSubtitle = view.findViewById(R.id.tv_focus_subtitle);

        TextView title = view.findViewById(R.id.tv_focus_title);
        applyTextGradient(title);
        TextView focusTipText = view.findViewById(R.id.focus_tip_text);
        applyTextGradient(focusTipText);

        view.findViewById(R.id.iv_focus_close).setOnClickListener(v -> dismiss());

        // Only when custom mode is allowed does the switch icon get shown and a click handler;
        // otherwise it keeps the layout's visibility.
        if (mAllowCustom) {
            mIvSwitchMode.setVisibility(View.VISIBLE);
            mIvSwitchMode.setOnClickListener(v -> toggleMode());
        }

        buildQuickTimeOptions();
        setupNumberPickers();

        mEtFocusTask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 8, for example 3/8; this watcher does not itself
                // cap the input.
                mTvTaskCount.setText(s.length() + "/8");
            }
        });

        view.findViewById(R.id.iv_start_focus).setOnClickListener(v -> onStartClicked());

        // Opens in custom mode whenever that mode is allowed, and on the quick options otherwise.
        applyMode(mAllowCustom);
        applyBlur(true);
    }

    @Override
    public void onDestroyView() {
        // Removes the blur before the view goes away, so the target is not left blurred after the
        // sheet closes.
        applyBlur(false);
        super.onDestroyView();
    }

    private void applyBlur(boolean enable) {
        // RenderEffect exists only from API 31, so older devices get no blur at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || mBlurTargetView == null) {
            return;
        }
        if (enable) {
            // The blur radius is 80 pixels on both axes, and CLAMP repeats the edge pixels beyond
            // the view's bounds.
            RenderEffect blurEffect = RenderEffect.createBlurEffect(80f, 80f, Shader.TileMode.CLAMP);
            mBlurTargetView.setRenderEffect(blurEffect);
        } else {
            mBlurTargetView.setRenderEffect(null);
        }
    }

    private static int[] buildTimeOptions(AccompanyConfigBean.ConfigItem config) {
        // A null config, null list or empty list all fall through to the defaults.
        if (config != null && config.getSetting() != null && !config.getSetting().isEmpty()) {
            List<Integer> setting = config.getSetting();
            int[] result = new int[setting.size()];
            for (int i = 0; i < setting.size(); i++) {
                result[i] = setting.get(i);
            }
            return result;
        }
        return new int[]{5, 15, 30};
    }

    private void applyMode(boolean useCustom) {
        // onStartClicked reads this flag, so it must match the mode being shown.
        mIsCustomMode = useCustom;
        if (useCustom) {
            mRlQuickTime.setVisibility(View.GONE);
            mTvSubtitle.setVisibility(View.GONE);
            mLlCustomTime.setVisibility(View.VISIBLE);
            mIvSwitchMode.setImageResource(R.drawable.focus_switch_icon);
        } else {
            mRlQuickTime.setVisibility(View.VISIBLE);
            mTvSubtitle.setVisibility(View.VISIBLE);
            mLlCustomTime.setVisibility(View.GONE);
            mIvSwitchMode.setImageResource(R.drawable.focus_switch_icon);
        }
    }

    private void buildQuickTimeOptions() {
        if (getContext() == null) {
            return;
        }
        // Rebuilt from scratch each time, so the highlighted option always follows
        // mSelectedMinutes.
        mLlQuickTimeOptions.removeAllViews();

        int count = mTimeOptions.length;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int paddingH = dp2px(12) * 2;
        int gapDp = 8;
        int gapPx = dp2px(gapDp);
        int maxSizePx = dp2px(52);
        // Square items no larger than 52 dp that still fit the width. For example, at 1080 px wide
        // and density 3 with three options, (1080 − 72 − 48) / 3 = 320, so the 156 px cap wins.
        int itemSize = Math.min(maxSizePx, (screenWidth - paddingH - gapPx * (count - 1)) / count);

        float arcMaxOffset = dp2px(40);
        int labelH = dp2px(18);

        int maxBottom = 0;
        for (int i = 0; i < count; i++) {
            final int minutes = mTimeOptions[i];
            boolean selected = (minutes == mSelectedMinutes);

            LinearLayout item = createTimeOptionView(minutes, selected, itemSize);

            item.setOnClickListener(v -> {
                mSelectedMinutes = minutes;
                updateQuickTimeSelection();
            });

            // 选项沿弧线排列：两端最高，中间下沉
            float t = count > 1 ? (float) i / (float) (count - 1) : 0f;
            // A parabola over t: three options give t values 0, 0.5 and 1, so curve is 0, 1, 0.
            // The ends stay at 0 while the middle drops by arcMaxOffset (40 dp).
            float curve = 1f - (t * 2f - 1f) * (t * 2f - 1f);
            float yOffset = curve * arcMaxOffset;
            item.setTranslationY(yOffset);

            // Translation does not affect layout measurement, so the parent's height is set by
            // hand to the lowest item bottom plus room for the label.
            int bottom = (int) (yOffset + itemSize + labelH);
            if (bottom > maxBottom)
                maxBottom = bottom;

            // A spacer goes before every item but the first, giving count − 1 gaps as the width
            // formula assumes.
            if (i > 0) {
                View gap = new View(getContext());
                LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(gapPx, 1);
                mLlQuickTimeOptions.addView(gap, spacerParams);
            }
            mLlQuickTimeOptions.addView(item);
        }

        ViewGroup.LayoutParams parentParams = mLlQuickTimeOptions.getLayoutParams();
        parentParams.height = maxBottom;
        mLlQuickTimeOptions.setLayoutParams(parentParams);
    }

    private LinearLayout createTimeOptionView(int minutes, boolean selected, int size) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Clipping is off on the item so the arc offset and the label are not cut at its bounds.
        item.setClipChildren(false);
        item.setClipToPadding(false);
        item.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout circle = new LinearLayout(getContext());
        circle.setOrientation(LinearLayout.VERTICAL);
        circle.setGravity(Gravity.CENTER);
        circle.setBackgroundResource(selected ? R.drawable.quick_time_option_select_bg : R.drawable.quick_time_option_bg);
        circle.setLayoutParams(new LinearLayout.LayoutParams(size, size));

        TextView tvNum = new TextView(getContext());
        // Pads to two digits: 5 shows as 05, while 120 stays 120.
        tvNum.setText(String.format("%02d", minutes));
        tvNum.setTextColor(selected ? 0xFFFFDB8E : 0xCCFFFFFF);
        tvNum.setTextSize(16);
        tvNum.setTypeface(mGothicTypeface);
        tvNum.setGravity(Gravity.CENTER);
        circle.addView(tvNum, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.addView(circle);

        // The minutes label appears only under the selected option.
        if (selected) {
            TextView tvMin = new TextView(getContext());
            tvMin.setText("分钟");
            tvMin.setTextColor(0xFFFFF3D3);
            tvMin.setTextSize(11);
            tvMin.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams minParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            minParams.topMargin = dp2px(1);
            item.addView(tvMin, minParams);
        }
        return item;
    }

    private void updateQuickTimeSelection() {
        mLlQuickTimeOptions.removeAllViews();
        buildQuickTimeOptions();
    }

    private void setupNumberPickers() {
        mWpHours.setup(0, 23, 1);
        mWpMinutes.setup(0, 59, 0);
    }

    private void applyTextGradient(TextView textView) {
        textView.post(() -> {
            // Same span rule as the countdown: from y = 0 to the text size in pixels, clamped
            // below.
            float h = textView.getTextSize();
            LinearGradient shader = new LinearGradient(
                    0, 0, 0, h,
                    0xFFFFF9DF,
                    0xFFFFF3D3,
                    Shader.TileMode.CLAMP);
            textView.getPaint().setShader(shader);
            textView.invalidate();
        });
    }

    private void toggleMode() {
        applyMode(!mIsCustomMode);
    }

    private int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 12 dp at density 2.75 is 33.0 + 0.5, which truncates to 33.
        return (int) (dp * density + 0.5f);
    }

    private void onStartClicked() {
        int minutes;
        if (mIsCustomMode) {
            int hours = mWpHours.getValue();
            int mins = mWpMinutes.getValue();
            // One hour and 30 minutes gives 90; a 0:00 choice is raised to 1 minute rather than
            // rejected.
            minutes = hours * 60 + mins;
            if (minutes <= 0) {
                minutes = 1;
            }
        } else {
            minutes = mSelectedMinutes;
        }

        String task = mEtFocusTask.getText().toString().trim();
        // An empty or whitespace-only task is refused with a toast, and the sheet stays open.
        if (task.isEmpty()) {
            ToastUtil.getInstance().toast("请输入专注事项");
            return;
        }

        if (mListener != null) {
            mListener.onStartFocus(minutes, task);
        }
        // Closes the sheet whether or not a listener was set.
        dismiss();
    }
}
