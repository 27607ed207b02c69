/*
 * Lets the user pick a date, preloaded from the user's birthday and capped at now, and passes the
 * chosen day to a PickerListener as the long from CommonUtil.dateToLong. show first calls
 * super.show, which runs onCreate and creates the picker, and only then sets the picker's date and
 * upper limit. Cancel just dismisses without notifying the listener.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.util.CommonUtil;

import java.util.Calendar;

public class A13DatePickerDialog extends Dialog {

    private Context mContext;
    private PickerListener mListener;
    private TextView mCancel;
    private TextView mOk;
    private DatePicker mDatePicker;
    private UserInfoBean.DataBean mUserInfoBean;

    public A13DatePickerDialog(Context context, UserInfoBean.DataBean userInfoBean, PickerListener listener) {
        super(context);

        mContext = context;
        mListener = listener;
        mUserInfoBean = userInfoBean;
    }

    /**
     * DatePicker months are zero-based, hence the +1. Parts are not zero-padded; for example, 7
     * March 2001 becomes "2001-3-7" before parsing.
     */
    private long getTimeFromDatePiker() {
        String month = (mDatePicker.getMonth() + 1) + "";
        String date = mDatePicker.getDayOfMonth() + "";
        String time = mDatePicker.getYear() + "-" + month + "-" + date;
        return CommonUtil.dateToLong(time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams
                params =
                getWindow().getAttributes();
        params.width =
                display.getWidth() * 4 /
                        5;
        getWindow().setAttributes(params);
        mDatePicker = (DatePicker) findViewById(R.id.date_picker);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building the time or from the listener is swallowed and also
                // skips dismiss, so the dialog stays open.
                try {
                    if (mListener != null) {
                        mListener.pick(getTimeFromDatePiker());
                    }
                    dismiss();
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void show() {
        // If reading the birthday fails after super.show, the exception is swallowed and the
        // dialog stays visible with the picker's default date.
        try {
            // Must come before the picker calls, because the first show triggers onCreate, which
            // assigns mDatePicker.
            super.show();
            Calendar ca = Calendar.getInstance();
            // The birthday is read as epoch milliseconds and split into fields in the default time
            // zone. Calendar.MONTH is already zero-based, which matches what init expects.
            ca.setTimeInMillis(mUserInfoBean.getBirthday());
            int month = ca.get(Calendar.MONTH);
            mDatePicker.init(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), null);
            // Stops the user from choosing any date later than the current moment.
            mDatePicker.setMaxDate(System.currentTimeMillis());
        } catch (Exception e) {

        }
    }

    public interface PickerListener {
        public void pick(long time);
    }
}
