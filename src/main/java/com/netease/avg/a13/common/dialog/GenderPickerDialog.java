/*
 * Lets the user pick a gender from three radio rows, with the current choice preselected from a
 * user bean. The radio buttons cannot be clicked themselves, so taps go through the surrounding
 * row layouts. Each row checks only its own button and reports a code to the listener: 1, 2 or -1.
 * show() syncs the checks with the bean each time the dialog is displayed, not only on first
 * creation.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.UserInfoBean;

public class GenderPickerDialog extends Dialog {

        private UserInfoBean.DataBean mUserInfoBean;
        private RadioButton mBoy;
        private RadioButton mGirl;
        private RadioButton mUnKnown;
        private RelativeLayout mBoyLayout;
        private RelativeLayout mGirlLayout;
        private RelativeLayout mUnKnownLayout;

        private Context mContext;

        private PickerListener mListener;

        /**
         * The context must be an Activity, because onCreate casts it to reach the display size.
         */
        public GenderPickerDialog(Context context, UserInfoBean.DataBean userInfoBean,PickerListener listener) {
            super(context);
            mContext = context;
            mListener = listener;
            mUserInfoBean = userInfoBean;
        }

        public interface PickerListener {
            public void pick(int position);

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_gender_picker_layout);
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The dialog is three fifths of the display width; on a 1080 px wide display that is
            // 648 px.
            params.width = display.getWidth() * 3 / 5;
            getWindow().setAttributes(params);
            mBoy = (RadioButton) findViewById(R.id.boy);
            mGirl = (RadioButton) findViewById(R.id.girl);
            mUnKnown = (RadioButton) findViewById(R.id.unknown);

            // Disabling direct clicks leaves the row click handlers as the only way to change the
            // selection.
            mBoy.setClickable(false);
            mGirl.setClickable(false);
            mUnKnown.setClickable(false);
            mBoy.setChecked(false);
            mGirl.setChecked(false);
            mUnKnown.setChecked(false);

            // With no user bean the method returns before any row listener is attached, so the
            // rows do not respond to taps.
            if (mUserInfoBean == null) {
                return;
            }

            if (mUserInfoBean.getGender() == 1) {
                mBoy.setChecked(true);
            } else if (mUserInfoBean.getGender() == 2) {
                mGirl.setChecked(true);
            } else {
                // Any stored gender other than 1 or 2 shows as unknown, while a tap on the unknown
                // row always reports -1.
                mUnKnown.setChecked(true);
            }

            mBoyLayout = (RelativeLayout) findViewById(R.id.boy_layout);
            mGirlLayout = (RelativeLayout) findViewById(R.id.girl_layout);
            mUnKnownLayout = (RelativeLayout) findViewById(R.id.unknown_layout);

            mBoyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBoy.setChecked(true);
                    mGirl.setChecked(false);
                    mUnKnown.setChecked(false);
                    if (mListener != null) {
                        mListener.pick(1);
                    }
                }
            });

            mGirlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBoy.setChecked(false);
                    mGirl.setChecked(true);
                    mUnKnown.setChecked(false);
                    mListener.pick(2);
                }
            });

            mUnKnownLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBoy.setChecked(false);
                    mGirl.setChecked(false);
                    mUnKnown.setChecked(true);
                    mListener.pick(-1);
                }
            });
        }

        @Override
        public void show() {
            // super.show() comes first because onCreate, which looks up the radio buttons, runs
            // during the first show.
            super.show();
            if (mUserInfoBean == null) {
                return;
            }
            mBoy.setChecked(false);
            mGirl.setChecked(false);
            mUnKnown.setChecked(false);
            if (mUserInfoBean.getGender() == 1) {
                mBoy.setChecked(true);
            } else if (mUserInfoBean.getGender() == 2) {
                mGirl.setChecked(true);
            } else {
                mUnKnown.setChecked(true);
            }
        }
}
