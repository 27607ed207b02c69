/*
 * Shows a full-screen dialog that counts the time elapsed since a first-pay timestamp and lets the
 * user choose between a normal and a companion mode. onCreate loads the layout and a bundled font.
 * initViews then sizes the clock art, fills the counter through bindTime and buildTimeSpan, and
 * highlights the current mode. Last, onCreate blurs the caller's target view. The counter is a
 * single SpannableString styled by the nested span classes. Either mode button reports the choice
 * to the registered listener and then dismisses, and the overridden dismiss clears the blur before
 * closing.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.text.style.UpdateAppearance;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class RoleIntimacyDialog extends Dialog {

    /**
     * Epoch milliseconds compared with System.currentTimeMillis(). Zero or a negative value means
     * there is no start time, and the counter shows all zeros.
     */
    private final long mFirstPayTime;
    /**
     * Only decides which mode is highlighted when the dialog opens. A mode click dismisses the
     * dialog rather than re-highlighting.
     */
    private final boolean mIsCompanionMode;
    private OnModeChangeListener mOnModeChangeListener;
    /**
     * The view that is blurred while the dialog shows. It must be set before the dialog is
     * created, because onCreate applies the blur only at that point.
     */
    private View mBlurTargetView;
    /**
     * Loaded in onCreate. If loading the asset throws, it falls back to Typeface.DEFAULT, so the
     * number spans always get a usable face.
     */
    private Typeface mGothicTypeface;

    public interface OnModeChangeListener {

        void onModeChange(boolean isCompanionMode);
    }

    public RoleIntimacyDialog(Context context, long firstPayTime, boolean isCompanionMode) {
        super(context, R.style.IntimacyDialogTheme);
        this.mFirstPayTime = firstPayTime;
        this.mIsCompanionMode = isCompanionMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role_intimacy);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        try {
            mGothicTypeface = Typeface.createFromAsset(getContext().getAssets(), "getesong.TTF");
        } catch (Exception e) {
            mGothicTypeface = Typeface.DEFAULT;
        }
        // Touches outside the content do not close the dialog. The close and mode buttons both go
        // through the overridden dismiss, which removes the blur.
        setCanceledOnTouchOutside(false);

        initViews();
        // The blur comes after the views are bound. It does nothing below API 31 or when no target
        // view was set.
        applyBlur(true);
    }

    public void setBlurTargetView(View target) {
        mBlurTargetView = target;
    }

    public void setOnModeChangeListener(OnModeChangeListener listener) {
        mOnModeChangeListener = listener;
    }

    private void applyBlur(boolean enable) {
        // RenderEffect exists only from API 31, and without a target there is nothing to blur, so
        // both cases return without effect.
        if (Build.VERSION.SDK_INT < 31 || mBlurTargetView == null) {
            return;
        }
        if (enable) {
            // Uses an 80 px radius on both axes. CLAMP extends the edge pixels, so the blurred
            // edges do not fade to transparent.
            mBlurTargetView.setRenderEffect(
                    RenderEffect.createBlurEffect(80f, 80f, Shader.TileMode.CLAMP));
        } else {
            mBlurTargetView.setRenderEffect(null);
        }
    }

    @Override
    public void dismiss() {
        // Removing the blur first restores the target view however the dialog is closed.
        applyBlur(false);
        super.dismiss();
    }

    private void initViews() {
        TextView tvTime = findViewById(R.id.tv_intimacy_time);
        TextView tvModeNormal = findViewById(R.id.tv_mode_normal);
        TextView tvModeCompanion = findViewById(R.id.tv_mode_companion);
        View ivClose = findViewById(R.id.iv_intimacy_close);
        ImageView ivClockBg = findViewById(R.id.iv_clock_bg);

        // Size the clock background to a square as wide as the screen.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Width and height both become the screen width; for example, a 1080 px wide screen gives
        // a 1080 × 1080 clock background.
        ViewGroup.LayoutParams bgLp = ivClockBg.getLayoutParams();
        bgLp.width = screenWidth;
        bgLp.height = screenWidth;
        ivClockBg.setLayoutParams(bgLp);

        bindTime(tvTime);
        View tvTimeGlow = findViewById(R.id.tv_intimacy_time_glow);
        if (tvTimeGlow != null) {
            // The glow view is not shown.
            tvTimeGlow.setVisibility(View.GONE);
        }
        updateModeSelection(tvModeNormal, tvModeCompanion, mIsCompanionMode);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvModeNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and the dialog still closes. The choice is reported
                // even when it equals the mode the dialog opened with.
                if (mOnModeChangeListener != null) {
                    mOnModeChangeListener.onModeChange(false);
                }
                dismiss();
            }
        });

        tvModeCompanion.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mOnModeChangeListener != null) mOnModeChangeListener.onModeChange(true);
                dismiss();
            }
        });
    }

    /**
     * The selected mode gets its selected background and gradient text; the other mode has
     * no background and plain white text.
     */
    private void updateModeSelection(TextView tvNormal, TextView tvCompanion,
                                     boolean isCompanionMode) {
        // Background resource 0 clears the background of the deselected view.
        if (isCompanionMode) {
            tvNormal.setBackgroundResource(0);
            tvCompanion.setBackgroundResource(R.drawable.bg_encounter_mode_companion_selected);
        } else {
            tvNormal.setBackgroundResource(R.drawable.bg_encounter_mode_normal_selected);
            tvCompanion.setBackgroundResource(0);
        }

        // Selected mode: gradient-painted text.
        // Deselected mode: plain white.
        applyModeTextColor(tvNormal, !isCompanionMode);
        applyModeTextColor(tvCompanion, isCompanionMode);
    }

    /** Fill the text as a vertical FFFFF9DF -> FFFFF3D3 gradient, or plain white. */
    private void applyModeTextColor(final TextView tv, boolean selected) {
        // The gradient is built in a posted Runnable, so it is set after this call returns and
        // uses the font metrics at that later time. The text colour is left as it is because a
        // paint shader overrides the colour fill.
        if (selected) {
            tv.post(new Runnable() {
                @Override public void run() {
                    Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
                    float textHeight = fm.descent - fm.ascent;
                    // Spans one line height (descent minus ascent). Null positions spread the two
                    // colours evenly, and CLAMP holds the end colours beyond that height.
                    Shader grad = new LinearGradient(0, 0, 0, textHeight,
                            new int[]{0xFFFFF9DF, 0xFFFFF3D3},
                            null, Shader.TileMode.CLAMP);
                    tv.getPaint().setShader(grad);
                    tv.invalidate();
                }
            });
        } else {
            // The shader is cleared so the white colour set next is visible.
            tv.getPaint().setShader(null);
            tv.setTextColor(0xFFFFFFFF);
        }
    }

    private void bindTime(TextView tvTime) {
        // With no start time the counter reads 00 天00 时00 分.
        if (mFirstPayTime <= 0) {
            long[] nums = {0L, 0L, 0L};
            String[] units = {"天", "时", "分"};
            tvTime.setText(buildTimeSpan(nums, units));
            return;
        }

        long diff = System.currentTimeMillis() - mFirstPayTime;
        // A start time later than the current clock gives zero elapsed time instead of negative
        // numbers.
        if (diff < 0) diff = 0;

        long dayMs = 24L * 60L * 60L * 1000L;
        long totalDays = diff / dayMs;

        // From 365 days on, the counter shows years, leftover days and hours, counts every year as
        // 365 days, and omits minutes. Example: 400 days and 5 hours gives years 1, days 35 and
        // hours 5, shown as 01 年35 天05 时.
        if (totalDays >= 365) {
            long years = totalDays / 365L;
            long days = totalDays % 365L;
            long remainingMs = diff % dayMs;
            long hours = remainingMs / (60L * 60L * 1000L);

            long[] nums = {years, days, hours};
            String[] units = {"年", "天", "时"};
            tvTime.setText(buildTimeSpan(nums, units));
        } else {
            // Under a year the counter shows whole days, hours within the day and minutes within
            // the hour. Example: 1 day, 3 hours and 25 minutes shows as 01 天03 时25 分.
            long hourMs = 60L * 60L * 1000L;

            long days = totalDays;
            long remainingMs = diff % dayMs;
            long hours = remainingMs / hourMs;
            // diff % hourMs equals the part left after whole hours, because an hour divides a day
            // evenly.
            long remainingMs2 = diff % hourMs;
            long minutes = remainingMs2 / (60L * 1000L);

            long[] nums = {days, hours, minutes};
            String[] units = {"天", "时", "分"};
            tvTime.setText(buildTimeSpan(nums, units));
        }
    }

    /**
     * Follows bindTime step for step but builds its text through buildGlowSpan.
     */
    private void bindTimeGlow(TextView tvGlow) {
        if (mFirstPayTime <= 0) {
            long[] nums = {0L, 0L, 0L};
            String[] units = {"天", "时", "分"};
            tvGlow.setText(buildGlowSpan(nums, units));
            return;
        }

        long diff = System.currentTimeMillis() - mFirstPayTime;
        if (diff < 0) diff = 0;

        long dayMs = 24L * 60L * 60L * 1000L;
        long totalDays = diff / dayMs;

        if (totalDays >= 365) {
            long years = totalDays / 365L;
            long days = totalDays % 365L;
            long remainingMs = diff % dayMs;
            long hours = remainingMs / (60L * 60L * 1000L);

            long[] nums = {years, days, hours};
            String[] units = {"年", "天", "时"};
            tvGlow.setText(buildGlowSpan(nums, units));
        } else {
            long hourMs = 60L * 60L * 1000L;

            long days = totalDays;
            long remainingMs = diff % dayMs;
            long hours = remainingMs / hourMs;
            long remainingMs2 = diff % hourMs;
            long minutes = remainingMs2 / (60L * 1000L);

            long[] nums = {days, hours, minutes};
            String[] units = {"天", "时", "分"};
            tvGlow.setText(buildGlowSpan(nums, units));
        }
    }

    /**
     * Uses the same text and offsets as buildTimeSpan. The numbers get a GlowSpan instead of a
     * gradient, and the units are fully transparent, so only the glowing digits show.
     */
    private SpannableString buildGlowSpan(long[] nums, String[] units) {
        // Each segment is a number, one space and a unit, with nothing between a unit and the next
        // number.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < nums.length; i++) {
            builder.append(String.format("%02d", nums[i]));
            builder.append(' ');
            builder.append(units[i]);
        }

        SpannableString ss = new SpannableString(builder.toString());

        int spaceWidthPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f, getContext().getResources().getDisplayMetrics());

        // index walks through the built string. Each segment's offsets are recomputed with the
        // same %02d format, so they line up with the appended text.
        int index = 0;
        for (int i = 0; i < nums.length; i++) {
            String numStr = String.format("%02d", nums[i]);
            int numStart = index;
            int numEnd = numStart + numStr.length();
            String unit = units[i];
            int unitStart = numEnd + 1;
            int unitEnd = unitStart + unit.length();

            // Number: add a glow shadow.
            ss.setSpan(new AbsoluteSizeSpan(37, true), numStart, numEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new CustomTypefaceSpan(mGothicTypeface),
                    numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new GlowSpan(), numStart, numEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Space between number and unit.
            ss.setSpan(new SpaceSpan(spaceWidthPx), numEnd, unitStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Unit: transparent text.
            ss.setSpan(new AbsoluteSizeSpan(14, true), unitStart, unitEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0x00000000),
                    unitStart, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = unitEnd;
        }

        return ss;
    }

    /**
     * Builds the visible counter text. Numbers are formatted %02d, so a value of 100 or more takes
     * three characters. The span offsets come from the same formatted string, so they stay in
     * step. Example for 01 天: the number covers 0–2, the space 2–3 and the unit 3–4, and the next
     * segment starts at 4.
     */
    private SpannableString buildTimeSpan(long[] nums, String[] units) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < nums.length; i++) {
            builder.append(String.format("%02d", nums[i]));
            builder.append(' ');
            builder.append(units[i]);
        }

        SpannableString ss = new SpannableString(builder.toString());

        // Converts 4 dp to pixels for the current density, e.g. 8 px at density 2.0. This width
        // replaces the single space character.
        int spaceWidthPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f, getContext().getResources().getDisplayMetrics());

        int index = 0;
        for (int i = 0; i < nums.length; i++) {
            String numStr = String.format("%02d", nums[i]);
            int numStart = index;
            int numEnd = numStart + numStr.length();
            String unit = units[i];
            int unitStart = numEnd + 1;
            int unitEnd = unitStart + unit.length();

            // Number: gradient-painted 37dp text.
            ss.setSpan(new AbsoluteSizeSpan(37, true), numStart, numEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new CustomTypefaceSpan(mGothicTypeface),
                    numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Four colour stops. The third colour is held from 0.88 to the bottom of the glyph
            // height.
            ss.setSpan(new GradientColorSpan(
                            new int[]{0xFFFFFFFF, 0xFFFFE8A0, 0xFFFFBE3C, 0xFFFFBE3C},
                            new float[]{0f, 0.35f, 0.88f, 1f}),
                    numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Space between number and unit.
            ss.setSpan(new SpaceSpan(spaceWidthPx), numEnd, unitStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Unit: light grey, 14dp.
            ss.setSpan(new AbsoluteSizeSpan(14, true), unitStart, unitEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0xFFDEDBEC),
                    unitStart, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The next segment begins right after this unit.
            index = unitEnd;
        }

        return ss;
    }

    /** A CharacterStyle that fills the glyphs with a vertical gradient. */
    public static class GradientColorSpan extends CharacterStyle implements UpdateAppearance {
        private final int[] colors;
        private final float[] positions;

        public GradientColorSpan(int[] colors, float[] positions) {
            this.colors = colors;
            this.positions = positions;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Rebuilt on every draw-state update from the paint's current ascent and descent, so
            // the gradient follows the size that applies to the span. It runs from y 0 down one
            // text height.
            Shader shader = new LinearGradient(
                    0, 0, 0, ds.descent() - ds.ascent(),
                    colors, positions, Shader.TileMode.CLAMP);
            ds.setShader(shader);
        }
    }

    /** A CharacterStyle that adds a glow (as a text shadow). */
    public static class GlowSpan extends CharacterStyle implements UpdateAppearance {
        /**
         * The constructor is private, so only the enclosing dialog creates glow spans.
         */
        private GlowSpan() {}

        @Override
        public void updateDrawState(TextPaint ds) {
            // Paint the text transparent and rely only on the shadow (glow).
            ds.setColor(0x00000000);
            // A blur radius of 24 with no offset spreads the shadow evenly around each glyph.
            ds.setShadowLayer(24f, 0f, 0f, 0xBBFFDB8E);
        }
    }

    /** Simple ReplacementSpan that reserves a fixed pixel width to mimic spaces. */
    public static class SpaceSpan extends ReplacementSpan {
        /**
         * The covered characters take this fixed width and nothing is drawn. Font metrics are left
         * untouched, so the line height comes from the other text.
         */
        private final int widthPx;

        public SpaceSpan(int widthPx) {
            this.widthPx = widthPx;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            return widthPx;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // Empty space, no drawing.
        }
    }

    /** A MetricAffectingSpan that applies a custom Typeface. */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // The face is set for both measuring and drawing, so the measured digit widths match
            // what is drawn.
            tp.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(typeface);
        }
    }
}
