// Stand-in for com.loper7.date_time_picker.dialog.CardDatePickerDialog (DateTimePicker library; not served): a dialog
// with a title, Android's DatePicker limited to [minTime, maxTime] and starting at defaultTime, and a confirm button
// that hands the picked date (at the default time's time of day, in epoch milliseconds) to the setOnChoose listener
// and closes the dialog.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends Dialog {
    private final Builder builder;
    private final DatePicker datePicker;

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(builder.themeColor);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        datePicker = new DatePicker(context);
        if (builder.minTime > 0) {
            datePicker.setMinDate(builder.minTime);
        }
        if (builder.maxTime > 0 && builder.maxTime >= builder.minTime) {
            datePicker.setMaxDate(builder.maxTime);
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(clamp(builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis()));
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        Button confirm = new Button(context);
        confirm.setText(builder.chooseText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private long clamp(long time) {
        if (builder.minTime > 0 && time < builder.minTime) {
            time = builder.minTime;
        }
        if (builder.maxTime > 0 && builder.maxTime >= builder.minTime && time > builder.maxTime) {
            time = builder.maxTime;
        }
        return time;
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /** The date now shown, at the default time's time of day, within [minTime, maxTime]. */
    public long getSelectedTime() {
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis());
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return clamp(picked.getTimeInMillis());
    }

    /** Confirms: hands the picked time to the listener and closes. */
    public void choose() {
        if (builder.onChoose != null) {
            builder.onChoose.invoke(getSelectedTime());
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private int themeColor = Color.BLACK;
        private int backGroundModel;
        private boolean backNow = true;
        private long minTime;
        private long maxTime;
        private long defaultTime;
        private long maxOnReserveRankTime;
        private String chooseText = "确定";
        private Function1<Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * backGroundModel and backNow are stored but never read when this stub builds its view. In
         * the library, the first picks the card's background style and the second shows a button
         * that jumps back to the current time.
         */
        public Builder setBackGroundModel(int model) {
            backGroundModel = model;
            return this;
        }

        public Builder showBackNow(boolean show) {
            backNow = show;
            return this;
        }

        public Builder setMinTime(long minTime) {
            this.minTime = minTime;
            return this;
        }

        public Builder setMaxTime(long maxTime) {
            this.maxTime = maxTime;
            return this;
        }

        public Builder setDefaultTime(long defaultTime) {
            this.defaultTime = defaultTime;
            return this;
        }

        /** Latest time that still reaches the reservation ranking; kept for the caller. */
        public Builder setMaxOnReserveRankTime(long maxOnReserveRankTime) {
            this.maxOnReserveRankTime = maxOnReserveRankTime;
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            if (text != null) {
                chooseText = text;
            }
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
