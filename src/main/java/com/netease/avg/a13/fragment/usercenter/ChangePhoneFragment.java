/*
 * Runs the first step of changing the bound phone. The user types a verification code while a
 * sixty-second countdown on the time label blocks asking for a new code until it ends. The text
 * watcher from initListeners enables the next button only while the code field holds text, and
 * click then opens ChangePhoneFragment1. The inner ChangePhoneCountDown writes the seconds left
 * into the label and, when it finishes, makes the label clickable again, so the label's listener
 * can start a fresh timer. A help dialog can copy a support number to the clipboard.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class ChangePhoneFragment extends BaseFragment {
    @BindView(R.id.num_edit)
    EditText mNumEdit;
    @BindView(R.id.time)
    TextView mNumText;
    @BindView(R.id.get_next)
    TextView mGetNetx;

    /**
     * Holds the most recently started countdown; the label's listener replaces it, and
     * onDestroyView cancels whatever it holds at that moment.
     */
    private ChangePhoneCountDown countDownTimer;

    @Override
    public String setClassName() {
        return ChangePhoneFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_phone_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the keyboard on the code field so the user can type the code right away.
        CommonUtil.showSoftInput(mNumEdit, getActivity());
        initListeners();
        // Next starts disabled because the field is empty; the watcher enables it once text
        // arrives.
        mGetNetx.setClickable(false);
        // Starts the first sixty-second countdown as soon as the page appears, with a tick every
        // second; the label can't be tapped until onFinish.
        countDownTimer = new ChangePhoneCountDown(60 * 1000, 1 * 1000);
        countDownTimer.start();
    }

    private void initListeners() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text enables next with the active background; deleting down to empty takes
                // the else branch, which disables it and restores the inactive background.
                if(!TextUtils.isEmpty(s)) {
                    if(mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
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
                // The label is clickable only after onFinish, because each onTick sets it
                // unclickable, so taps during a countdown do nothing here.
                if (mNumText.isClickable()) {
                    countDownTimer = null;
                    countDownTimer = new ChangePhoneCountDown(60 * 1000, 1 * 1000);
                    countDownTimer.start();
                    // Blocks the label at once, so a second tap can't start another timer before
                    // the new timer's first tick arrives.
                    mNumText.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer ticks after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.ic_back,R.id.forget_phone, R.id.get_next})
    public void click(View view) {
        // Each branch hides the keyboard first so it doesn't stay open over the next page or the
        // dialog.
        switch (view.getId()) {
            case R.id.ic_back:
                CommonUtil.hideSoftInput(mNumEdit, getActivity());
                // Pops this page, returning to the fragment that opened it.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.get_next:
                CommonUtil.hideSoftInput(mNumEdit, getActivity());
                // Pushes ChangePhoneFragment1 into R.id.container as the next step.
                A13FragmentManager.getInstance().addFragment(R.id.container, new ChangePhoneFragment1(), true);
                break;
            case R.id.forget_phone:
                CommonUtil.hideSoftInput(mNumEdit, getActivity());
                // The negative button only dismisses. The positive one copies the same support
                // number shown in the message to the clipboard, shows a confirmation toast and
                // then dismisses.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("请联系客服 55501234").setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("复制号码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("55501234");
                        ToastUtil.getInstance().toast("已复制到粘贴板");
                        dialog.dismiss();
                    }
                }).create();
                // The dialog is shown before its buttons are looked up, because AlertDialog
                // creates its button views only when shown; a lookup made earlier returns null.
                dialog.show();
                try {
                    // android.R.id.button1 is the positive button and button2 the negative one,
                    // and both get the same grey text. Any failure, such as a null lookup, is
                    // swallowed and leaves the default colors.
                    Button button1 = (Button) dialog.findViewById(android.R.id.button1);
                    button1.setTextColor(Color.parseColor("#666666"));
                    Button button2 = (Button) dialog.findViewById(android.R.id.button2);
                    button2.setTextColor(Color.parseColor("#666666"));
                } catch (Exception e) {}
                break;
            default:
                break;
        }
    }

    /**
     * Drives the resend label; its callbacks run on the thread that created it, here the main
     * thread, so they may touch views directly.
     */
    class ChangePhoneCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ChangePhoneCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check covers a tick that arrives after unbind has cleared mNumText.
            if (mNumText != null) {
                mNumText.setTextColor(Color.parseColor("#333333"));
                mNumText.setClickable(false);
                // Integer division shows whole seconds left; for example, 42,700 ms becomes "42s".
                mNumText.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (mNumText != null) {
                // Shows the resend prompt in a highlight color and re-enables the label so its
                // listener can start a new countdown.
                mNumText.setText("重新获取");
                mNumText.setClickable(true);
                mNumText.setTextColor(Color.parseColor("#288CFF"));
            }
        }
    }
}
