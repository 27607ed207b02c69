/*
 * Shows one role's companion diary for a single month in a full-height bottom sheet: a calendar
 * grid, total focus hours and task count, and generated sentences for the selected day's sessions.
 * onCreate fixes the current month and the earliest month allowed, and onViewCreated binds the
 * views and calls loadData. loadData fetches the month's schedule, fills mScheduleData and
 * mDayScheduleMap, and renderAll redraws the header, arrows, calendar, stats and session list from
 * that shared state. Month arrows go through navigateMonth and reload. Day taps go through
 * onDaySelected and redraw only the calendar and the session list.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.companion.AccompanyScheduleBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * 陪伴日记底部弹窗
 * 以列表形式展示每日陪伴过程，包含日历、陪伴时长统计、陪伴事务列表等
 */
public class CompanionDiaryBottomSheet extends BottomSheetDialogFragment {

    /**
     * Each template takes three %s values. The first one expects user, duration, type, and the
     * others expect user, type, duration; renderSessions picks the argument order to match.
     */
    private static final String[] SESSION_TEMPLATES = {
            "今天陪%s一起度过了%s，这次是在%s",
            "和%s一起%s，度过了美妙的%s",
            "看着%s专注%s的样子，这%s过得特别快",
            "陪%s%s的%s，是今天最开心的时刻",
            "悄悄记录下，%s 在 %s 上认真了 %s"
    };

    /**
     * Read back from the arguments in onCreate, so it survives the system recreating the sheet.
     */
    private int mRoleId;
    /**
     * Never null after construction, because a null name becomes "你".
     */
    private String mUserName;
    /**
     * mYear and mMonth hold the month on screen, with a 1-based month (1 = January), unlike
     * Calendar.MONTH.
     */
    private int mYear;
    private int mMonth;
    /**
     * A value of 0 hides the session list. It holds 0 only until onViewCreated sets it to today.
     */
    private int mSelectedDay;
    /**
     * Earliest month navigateMonth accepts, fixed in onCreate to 12 months before the month the
     * sheet was created in.
     */
    private int mMinYear;
    private int mMinMonth;
    private Typeface mGothicTypeface;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();

    /**
     * Null when the last load failed or returned no data; renderStats then shows zeros.
     */
    private AccompanyScheduleBean.DataBean mScheduleData;
    /**
     * Keyed by each DaySchedule's getDay() value, while hasRecord and renderSessions look days up
     * by a packed year*10000 + month*100 + day number, so a day is found only when getDay()
     * returns that packed form.
     */
    private HashMap<Integer, AccompanyScheduleBean.DaySchedule> mDayScheduleMap = new HashMap<>();

    private TextView mTvYear;
    private TextView mTvMonthNum;
    private ImageView mIvPrevMonth;
    private ImageView mIvNextMonth;
    private LinearLayout mLlCalendarRows;
    private TextView mTvFocusHours;
    private TextView mTvTaskCount;
    private LinearLayout mLlSessions;
    private ScrollView mSvSessions;

    public CompanionDiaryBottomSheet() {
        this(0, null);
    }

    public CompanionDiaryBottomSheet(int roleId, String userName) {
        mRoleId = roleId;
        // Falls back to "你" so the session templates always have a name to format.
        mUserName = userName != null ? userName : "你";
        // Also kept in the arguments, so a sheet the system recreates through the no-argument
        // constructor takes them back in onCreate.
        Bundle args = new Bundle();
        args.putInt("roleId", roleId);
        args.putString("userName", mUserName);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_companion_diary, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The fields set by the constructor serve as defaults when a key is absent.
            mRoleId = getArguments().getInt("roleId", mRoleId);
            mUserName = getArguments().getString("userName", mUserName);
        }
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 gives the 1-based month used throughout the class.
        mMonth = cal.get(Calendar.MONTH) + 1;
        Calendar minCal = (Calendar) cal.clone();
        // Subtracting 12 months on a clone rolls the year as needed; from month 3 of year Y it
        // yields month 3 of year Y-1.
        minCal.add(Calendar.MONTH, -12);
        mMinYear = minCal.get(Calendar.YEAR);
        mMinMonth = minCal.get(Calendar.MONTH) + 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Looks up the Material bottom-sheet container inside the dialog window, because only
            // that view's layout params and behavior control height and dragging.
            View bottomSheet = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            // Make the sheet fill the entire screen height
            android.view.ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setLayoutParams(params);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // Opens fully expanded, skips the collapsed state and disables dragging, so the sheet
            // closes only through the close button.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
            behavior.setDraggable(false);
        }

        // Load 歌特体
        if (getContext() != null) {
            // The asset is loaded once here and reused by the month header.
            mGothicTypeface = Typeface.createFromAsset(getContext().getAssets(), "getesong.TTF");
        }

        mTvYear = view.findViewById(R.id.tv_diary_year);
        mTvMonthNum = view.findViewById(R.id.tv_diary_month_num);
        mIvPrevMonth = view.findViewById(R.id.iv_diary_prev_month);
        mIvNextMonth = view.findViewById(R.id.iv_diary_next_month);
        mLlCalendarRows = view.findViewById(R.id.ll_diary_calendar_rows);
        mTvFocusHours = view.findViewById(R.id.tv_diary_focus_hours);
        mTvTaskCount = view.findViewById(R.id.tv_diary_task_count);
        mLlSessions = view.findViewById(R.id.ll_diary_sessions);
        mSvSessions = view.findViewById(R.id.sv_diary_sessions);

        // Apply 歌特体 to 月 number
        if (mGothicTypeface != null) {
            mTvMonthNum.setTypeface(mGothicTypeface);
        }

        View closeBtn = view.findViewById(R.id.iv_diary_close);
        closeBtn.setOnClickListener(v -> dismiss());

        mIvPrevMonth.setOnClickListener(v -> navigateMonth(-1));
        mIvNextMonth.setOnClickListener(v -> navigateMonth(1));

        Calendar cal = Calendar.getInstance();
        // The first render highlights today's sessions. navigateMonth later resets this to 1 for
        // past months.
        mSelectedDay = cal.get(Calendar.DAY_OF_MONTH);

        // mYear and mMonth still hold the current month set in onCreate, so the first load is
        // always this month.
        loadData(mYear, mMonth);
    }

    /**
     * 给文字 TextView 添加竖向渐变着色
     * 从上到下：白色 → 浅金色(35%) → 金色(88%起保持到底)
     */
    private void applyGradient(TextView tv) {
        // Deferred with post so it runs after the text has been set and the view laid out.
        tv.post(() -> {
            // The gradient spans one text size from y = 0, and CLAMP keeps the last gold colour
            // for any pixels below it.
            float h = tv.getTextSize();
            Shader shader = new LinearGradient(
                    0, 0, 0, h,
                    new int[]{0xFFFFFFFF, 0xFFFFF3D3, 0xFFFFDB8E, 0xFFFFDB8E},
                    new float[]{0f, 0.35f, 0.88f, 1f},
                    Shader.TileMode.CLAMP
            );
            tv.getPaint().setShader(shader);
            tv.invalidate();
        });
    }

    /**
     * year and month are captured so the callbacks can throw away results for a month that is no
     * longer shown.
     */
    private void loadData(final int year, final int month) {
        // Four-digit year plus a zero-padded two-digit month, so month 3 is sent as "03" after the
        // year.
        String monthStr = String.format("%04d%02d", year, month);

        HashMap<String, String> params = new HashMap<>();
        params.put("roleId", String.valueOf(mRoleId));
        params.put("month", monthStr);

        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/role/accompany/schedule",
                params, new ResultCallback<AccompanyScheduleBean>() {
                    @Override
                    public void onResponse(AccompanyScheduleBean bean) {
                        // Both callbacks hop to the main thread and stop once the sheet is no
                        // longer added, because rendering touches views that are gone after
                        // dismissal, or once another month is shown.
                        mMainHandler.post(() -> {
                            if (!isAdded() || year != mYear || month != mMonth) return;
                            // A null body or null data is treated like a failure: stats show 0 and
                            // the calendar has no marked days.
                            if (bean != null && bean.getData() != null) {
                                mScheduleData = bean.getData();
                                buildDayScheduleMap();
                            } else {
                                mScheduleData = null;
                                mDayScheduleMap.clear();
                            }
                            renderAll();
                        });
                    }

                    @Override
                    public void onFailure(String info) {
                        mMainHandler.post(() -> {
                            if (!isAdded() || year != mYear || month != mMonth) return;
                            mScheduleData = null;
                            mDayScheduleMap.clear();
                            renderAll();
                        });
                    }
                });
    }

    /**
     * Rebuilt from scratch for each month, so entries from the previous month never remain. A
     * later schedule with the same day key replaces an earlier one.
     */
    private void buildDayScheduleMap() {
        mDayScheduleMap.clear();
        if (mScheduleData != null && mScheduleData.getSchedules() != null) {
            for (AccompanyScheduleBean.DaySchedule ds : mScheduleData.getSchedules()) {
                mDayScheduleMap.put(ds.getDay(), ds);
            }
        }
    }

    /**
     * Order only matters in that every step reads the already-updated mScheduleData,
     * mDayScheduleMap and mSelectedDay.
     */
    private void renderAll() {
        updateYearMonthHeader();
        updateNavArrows();
        renderCalendar();
        renderStats();
        renderSessions(mSelectedDay);
    }

    private void navigateMonth(int delta) {
        // Wraps across years: month 1 with delta -1 becomes month 12 of the previous year, and
        // month 12 with delta +1 becomes month 1 of the next.
        int newMonth = mMonth + delta;
        int newYear = mYear;
        if (newMonth < 1) { newMonth = 12; newYear--; }
        else if (newMonth > 12) { newMonth = 1; newYear++; }

        Calendar now = Calendar.getInstance();
        int maxYear = now.get(Calendar.YEAR);
        int maxMonth = now.get(Calendar.MONTH) + 1;

        // Requests past the current month or before mMinYear/mMinMonth are ignored here, even
        // though updateNavArrows also disables the arrows at those limits.
        if (newYear > maxYear || (newYear == maxYear && newMonth > maxMonth)) return;
        if (newYear < mMinYear || (newYear == mMinYear && newMonth < mMinMonth)) return;

        mYear = newYear;
        mMonth = newMonth;

        // Returning to the current month selects today, and any earlier month starts on day 1.
        if (mYear == maxYear && mMonth == maxMonth) {
            mSelectedDay = now.get(Calendar.DAY_OF_MONTH);
        } else {
            mSelectedDay = 1;
        }

        // The previous month's data stays on screen until the callback for the new month calls
        // renderAll.
        loadData(mYear, mMonth);
    }

    private void updateYearMonthHeader() {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);

        // The current year is shown as "今年" and other years as the number followed by "年".
        mTvYear.setText(mYear == currentYear ? "今年" : mYear + "年");

        String monthNum = String.valueOf(mMonth);
        String full = monthNum + "月";
        SpannableString ss = new SpannableString(full);
        ss.setSpan(new ForegroundColorSpan(0xFFFFF1DE),
                0, monthNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xFFFFB663),
                monthNum.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Smaller font size for 月
        ss.setSpan(new AbsoluteSizeSpan(15, true),
                monthNum.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Use standard font for 月
        ss.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT),
                monthNum.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMonthNum.setText(ss);
    }

    private void updateNavArrows() {
        Calendar now = Calendar.getInstance();
        int maxYear = now.get(Calendar.YEAR);
        int maxMonth = now.get(Calendar.MONTH) + 1;

        // Each arrow is compared with its own limit, so at the current month only the next arrow
        // dims to 0.3 alpha and stops taking clicks.
        boolean isMax = (mYear == maxYear && mMonth == maxMonth);
        boolean isMin = (mYear == mMinYear && mMonth == mMinMonth);

        mIvNextMonth.setAlpha(isMax ? 0.3f : 1.0f);
        mIvNextMonth.setEnabled(!isMax);
        mIvPrevMonth.setAlpha(isMin ? 0.3f : 1.0f);
        mIvPrevMonth.setEnabled(!isMin);
    }

    private void renderCalendar() {
        // Cleared before the context check so a detached sheet ends up with an empty grid rather
        // than stale rows.
        mLlCalendarRows.removeAllViews();

        if (getContext() == null) return;

        Calendar firstDay = Calendar.getInstance();
        // Setting day 1 puts the Calendar on the first of the month, so DAY_OF_WEEK gives the
        // grid's leading offset.
        firstDay.set(mYear, mMonth - 1, 1);
        // DAY_OF_WEEK runs from Sunday = 1, so the offset is 0 for Sunday and the grid's columns
        // start on Sunday.
        int firstDayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK) - 1;

        int days = daysInMonth(mYear, mMonth);
        // Ceiling of (offset + days) / 7. A 31-day month starting on Wednesday (offset 3) gives (3
        // + 31 + 6) / 7 = 5 rows.
        int rows = (firstDayOfWeek + days + 6) / 7;

        Calendar now = Calendar.getInstance();
        int dayCount = 1;

        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(rowParams);

            for (int col = 0; col < 7; col++) {
                int cellIndex = row * 7 + col;
                // A width of 0 with weight 1 gives all seven cells the same width whatever they
                // contain.
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                        0, dp2px(36));
                cellParams.weight = 1;

                // Blank views fill the cells before the first day and after the last one, so the
                // day columns stay aligned.
                if (cellIndex < firstDayOfWeek || dayCount > days) {
                    View empty = new View(getContext());
                    rowLayout.addView(empty, cellParams);
                } else {
                    final int day = dayCount;
                    View dayCell = buildDayCell(day, now);
                    rowLayout.addView(dayCell, cellParams);
                    dayCount++;
                }
            }

            mLlCalendarRows.addView(rowLayout);
        }
    }

    /**
     * Future days are grey and cannot be clicked. Past days with a record get a different text
     * colour and the diary_day_select image, which is added after the number and so stacks above
     * it in the FrameLayout.
     */
    private View buildDayCell(int day, Calendar now) {
        boolean isFuture = isFutureDate(mYear, mMonth, day, now);
        boolean hasRecord = hasRecord(day);

        FrameLayout cell = new FrameLayout(getContext());
        cell.setForegroundGravity(Gravity.CENTER);

        TextView tv = new TextView(getContext());
        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                dp2px(30), dp2px(30));
        tvParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(tvParams);
        tv.setGravity(Gravity.CENTER);
        tv.setText(String.valueOf(day));
        tv.setTextSize(13);

        if (isFuture) {
            tv.setTextColor(0xFF555555);
        } else if (hasRecord) {
            tv.setTextColor(0xFFDEDBEC);
        } else {
            tv.setTextColor(0xFFFCDFBD);
        }

        cell.addView(tv);

        if (hasRecord && !isFuture) {
            ImageView bg = new ImageView(getContext());
            FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                    dp2px(30), dp2px(30));
            bgParams.gravity = Gravity.CENTER;
            bg.setLayoutParams(bgParams);
            bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bg.setImageResource(R.drawable.diary_day_select);
            cell.addView(bg);
        }

        if (!isFuture) {
            cell.setOnClickListener(v -> onDaySelected(day));
        }

        return cell;
    }

    /**
     * Compares year, then month, then day. With today as day 10 of the current month, day 11 is
     * future and day 10 is not.
     */
    private boolean isFutureDate(int year, int month, int day, Calendar now) {
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        int currentDay = now.get(Calendar.DAY_OF_MONTH);

        if (year > currentYear) return true;
        if (year == currentYear && month > currentMonth) return true;
        if (year == currentYear && month == currentMonth && day > currentDay) return true;
        return false;
    }

    private boolean hasRecord(int day) {
        // Packs the date as year*10000 + month*100 + day, so month 3 day 5 of year Y becomes
        // Y0305.
        int key = mYear * 10000 + mMonth * 100 + day;
        return mDayScheduleMap.containsKey(key);
    }

    private int daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Day 1 is set because keeping today's day could roll over; day 31 in a 30-day month would
        // move to the next month and return the wrong maximum.
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void onDaySelected(int day) {
        // Tapping the already selected day does nothing, which avoids rebuilding the grid.
        if (day == mSelectedDay) return;
        mSelectedDay = day;
        renderCalendar();
        renderSessions(day);
    }

    private void renderStats() {
        if (mScheduleData == null) {
            mTvFocusHours.setText("0");
            mTvTaskCount.setText("0");
            applyGradient(mTvFocusHours);
            applyGradient(mTvTaskCount);
            return;
        }

        // getDuration is divided by 3600, so it is taken as seconds: 7200 shows "2" and 5400 shows
        // "1.5".
        float hours = mScheduleData.getDuration() / 3600f;
        int hoursInt = (int) hours;
        // Whole hours show with no decimal. Any other value is rounded to one decimal place, so
        // 3700 seconds shows "1.0".
        if (hours == hoursInt) {
            mTvFocusHours.setText(String.valueOf(hoursInt));
        } else {
            mTvFocusHours.setText(String.format("%.1f", hours));
        }

        mTvTaskCount.setText(String.valueOf(mScheduleData.getAccompanyCount()));

        // 为数字TextView添加基于字号的竖向渐变
        applyGradient(mTvFocusHours);
        applyGradient(mTvTaskCount);
    }

    private void renderSessions(int day) {
        mLlSessions.removeAllViews();

        // Day 0 means nothing has been selected yet.
        if (day == 0) {
            mSvSessions.setVisibility(View.GONE);
            return;
        }

        int dayKey = mYear * 10000 + mMonth * 100 + day;
        AccompanyScheduleBean.DaySchedule daySchedule = mDayScheduleMap.get(dayKey);

        // Days with no schedule or an empty list hide the scroll view entirely instead of showing
        // an empty area.
        if (daySchedule == null || daySchedule.getAccompanyList() == null
                || daySchedule.getAccompanyList().isEmpty()) {
            mSvSessions.setVisibility(View.GONE);
            return;
        }

        mSvSessions.setVisibility(View.VISIBLE);

        for (AccompanyScheduleBean.AccompanyItem item : daySchedule.getAccompanyList()) {
            TextView sessionTv = new TextView(getContext());
            sessionTv.setTextColor(0xFFFFFFFF);
            sessionTv.setTextSize(13);
            sessionTv.setLineSpacing(dp2px(4), 1.0f);

            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.topMargin = dp2px(8);
            sessionTv.setLayoutParams(tvParams);

            String durationStr = item.formatDuration();
            // A session with no content is described as "专注".
            String typeStr = item.getContent() != null ? item.getContent() : "专注";

            // The template is chosen at random on every render, so reselecting a day can change
            // the wording.
            String template = SESSION_TEMPLATES[mRandom.nextInt(SESSION_TEMPLATES.length)];
            String sentence;
            // Only the first template puts the duration before the type, so it gets its arguments
            // in a different order.
            if (template.equals(SESSION_TEMPLATES[0])) {
                sentence = String.format(template, mUserName, durationStr, typeStr);
            } else {
                sentence = String.format(template, mUserName, typeStr, durationStr);
            }

            sessionTv.setText("✦ " + sentence);
            mLlSessions.addView(sessionTv);
        }
    }

    private int dp2px(float dp) {
        // Without a context the dp value is returned unscaled.
        if (getContext() == null) return (int) dp;
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 36 dp at density 2.75 gives
        // 99.5, which becomes 99.
        return (int) (dp * scale + 0.5f);
    }

    /** 自定义 TypefaceSpan，用于指定字体 */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        public CustomTypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(mTypeface);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            paint.setTypeface(mTypeface);
        }
    }
}
