/*
 * Settings page that shows the bound phone number, formatted by CommomUtil.getMobileString, with
 * three actions: change password, change phone and a phone-unusable path. The phone number comes
 * in through the one-argument constructor and is read in onViewCreated and in the click handlers.
 * The change-phone and phone-unusable actions do no work here; they post a ModifyMobileEvent or
 * BindPhoneNumberEvent on EventBus for other subscribers. The fragment itself listens only for
 * BindSuccessClosePageEvent, and on receiving it finishes its hosting activity.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.avg.a13.fragment.usercenter.ChangePhonePwFragment;
import com.netease.a13.event.BindPhoneNumberEvent;
import com.netease.a13.event.ModifyMobileEvent;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a14.event.BindSuccessClosePageEvent;
import com.netease.a14.view.OneYearModifyPhoneDialog;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.view.RealNameAuthDialog;

import org.greenrobot.eventbus.ThreadMode;

public class AccountBindFragment2 extends BaseFragment {

    private View mChangePw, mChangePh;
    private TextView mPhoneNumber, mPhoneUnUse;
    /**
     * Kept so a tap while the dialog is still showing does not open a second one.
     */
    private RealNameAuthDialog mRealNameAuthDialog;

    /**
     * The no-argument constructor leaves mPhone null; Android uses it when it recreates the
     * fragment, so after recreation the phone shown and passed on is null.
     */
    @SuppressLint("ValidFragment")
    public AccountBindFragment2() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle("账号和账号绑定设置");
        // Checked first so EventBus gets the fragment only once, even if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors initView: unregister runs only when EventBus reports this fragment registered,
        // and before the parent teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //操作成功，关闭此页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindSuccessClosePageEvent event) {
        // finish() closes the whole hosting activity, not just this fragment; getActivity() is
        // null once the fragment is detached, hence the check.
        if (event != null && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * An ordinary field despite its place mid-class; only the one-argument constructor sets it.
     */
    private String mPhone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout and view ids are resolved from name strings through CommomUtil, so a renamed
        // resource is not caught at compile time.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_account_bind_layout2"), container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChangePw = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "change_pw"));
        mChangePh = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "change_phone"));
        mPhoneNumber = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_number"));
        mPhoneUnUse = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_unuse"));
        // initListener must come after the findViewById calls because it dereferences mChangePw,
        // mChangePh and mPhoneUnUse.
        String s = CommomUtil.getMobileString(mPhone, true);
        mPhoneNumber.setText("已绑定手机号：" + s);
        initListener();
    }

    @SuppressLint("ValidFragment")
    public AccountBindFragment2(String phone) {
        this.mPhone = phone;
    }

    //修改密码和修改手机号跳转
    private void initListener() {
        mChangePw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new ChangePhonePwFragment(mPhone));
            }
        });
        mChangePh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the value 1 opens the confirmation dialog; any other value shows the
                // once-a-year toast instead.
                if (NTAvg.sCanModifyMobile == 1) {
                    new OneYearModifyPhoneDialog(getActivity(), new OneYearModifyPhoneDialog.Callback() {
                        @Override
                        public void confirm() {

                            // getActivity() is read when the user confirms, not when the dialog
                            // was opened, so it is null if the fragment has detached in between.
                            EventBus.getDefault().post(new ModifyMobileEvent(getActivity(), mPhone));
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
                } else {
                    ToastUtil.getInstance().toast("一年只能修改一次手机号，您已经修改过了~");
                }

            }
        });
        mPhoneUnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built only when none exists yet or the previous one is no longer
                // showing.
                if (mRealNameAuthDialog == null || !mRealNameAuthDialog.isShowing()) {
                    mRealNameAuthDialog = new RealNameAuthDialog(getActivity(), 5, "", new RealNameAuthDialog.Listener() {
                        @Override
                        public void result(int result) {
                            // Any result other than 1 does nothing. Result 1 posts an event with
                            // an empty phone, type "2", no response and modifyMobileFlag 2.
                            if (result == 1) {
                                Log.i("TAG", "result: ===1 ");
                                EventBus.getDefault().post(new BindPhoneNumberEvent(getActivity(), "", "2", null,2));
                            }
                        }
                    });
                    mRealNameAuthDialog.show();
                }
            }
        });

    }
}
