/*
 * Serves as the shared final code-check step for both flows. The mode passed to the constructor
 * picks which success toast next shows before the page pops back to the account bind page. Like
 * ChangePhoneFragment, it opens the keyboard and enables next only while the code field has text.
 * It also runs a sixty-second CheckNumCountDown on the time label, which the label's listener
 * restarts once the countdown has finished. onDestroyView cancels whichever timer is held at that
 * moment.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class CheckNumFragment extends BaseFragment {
    @BindView(R.id.num_edit)
    EditText mNumEdit;
    @BindView(R.id.time)
    TextView mNumText;
    @BindView(R.id.get_next)
    TextView mGetNetx;
    /**
     * 1是修改密码页，2是修改绑定手机页面
     */
    private int mode;

    /**
     * Holds the latest countdown and is replaced on each restart.
     */
    private CheckNumCountDown countDownTimer;

    /**
     * ValidFragment is suppressed because lint flags fragments that have non-default constructors.
     */
    @SuppressLint("ValidFragment")
    public CheckNumFragment(int mode) {
        this.mode = mode;
    }

    @SuppressLint("ValidFragment")
    public CheckNumFragment() {
    }

    @Override
    public String setClassName() {
        return CheckNumFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_phone_num_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the keyboard on the code field right away.
        CommonUtil.showSoftInput(mNumEdit, getActivity());
        initListeners();
        // Next starts disabled until the watcher sees text.
        mGetNetx.setClickable(false);
        // Counts sixty seconds with a tick each second; the label can't be tapped until onFinish.
        countDownTimer = new CheckNumCountDown(60 * 1000, 1 * 1000);
        countDownTimer.start();
    }

    @OnClick({R.id.ic_back, R.id.get_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.get_next:
                // Acts only while next is clickable, which the watcher sets only when the code
                // field holds text.
                if (mGetNetx.isClickable()) {
                    switch (mode) {
                        // Both modes hide the keyboard, show their own success toast and pop back
                        // to the account bind fragment. Mode 1 comes from ChangePhonePwFragment
                        // and mode 2 from ChangePhoneFragment1.
                        case 1:
                            CommonUtil.hideSoftInput(mNumEdit, getActivity());
                            ToastUtil.getInstance().toast("密码修改成功");
                            A13FragmentManager.getInstance().popToAccountBindFragment();
                            break;
                        case 2:
                            CommonUtil.hideSoftInput(mNumEdit, getActivity());
                            ToastUtil.getInstance().toast("手机号码修改成功");
                            A13FragmentManager.getInstance().popToAccountBindFragment();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initListeners() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text enables next with the active background; empty text disables it and
                // restores the inactive background.
                if (!TextUtils.isEmpty(s)) {
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNetx.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mGetNetx.setClickable(true);
                    }
                } else {
                    mGetNetx.setBackgroundResource(R.drawable.avg_login_a13_btn_no_bg);
                    mGetNetx.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is clickable only after onFinish, since every onTick resets it.
                if (mNumText.isClickable()) {
                    countDownTimer = null;
                    countDownTimer = new CheckNumCountDown(60 * 1000, 1 * 1000);
                    countDownTimer.start();
                    // Blocks the label at once, so a second tap can't start another timer before
                    // the first tick.
                    mNumText.setClickable(false);
                }
            }
        });
    }

    /**
     * Counts down the resend label; its callbacks run on the thread that created it, here the main
     * thread.
     */
    class CheckNumCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CheckNumCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check covers a tick that arrives after unbind has cleared the field.
            if (mNumText != null) {
                mNumText.setTextColor(Color.parseColor("#333333"));
                mNumText.setClickable(false);
                // Integer division shows whole seconds left; for example, 8,900 ms gives "8s".
                mNumText.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (mNumText != null) {
                // Shows the resend prompt in a highlight color and makes the label tappable so it
                // can restart the countdown.
                mNumText.setText("重新获取");
                mNumText.setClickable(true);
                mNumText.setTextColor(Color.parseColor("#288CFF"));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer ticks after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
