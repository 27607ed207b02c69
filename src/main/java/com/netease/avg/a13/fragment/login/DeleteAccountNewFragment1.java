/*
 * Runs the account deletion confirmation page. The back icon pops it, and the ok button sends a
 * delete request once it passes a quick-click guard and the agreement check box. A success reply
 * opens DeleteAccountSuccessFragment and pops this page. Any other reply with a message toasts
 * that message, and a network failure toasts a retry hint.
 */
package com.netease.avg.a13.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

/**
 * Second step of deleting the account: the user confirms having read the notice, and the account
 * is deleted; the success page follows.
 */
public class DeleteAccountNewFragment1 extends BaseFragment {
    private CheckBox mAgree;

    public DeleteAccountNewFragment1() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delete_account_new_layout1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read on every tap; if the layout has no agree view it stays null and the check is
        // skipped.
        mAgree = view.findViewById(R.id.agree);
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isQuickClick(1000) reports a repeat, the tap is ignored, so a double tap
                // does not send two delete requests.
                if (isQuickClick(1000)) {
                    return;
                }
                if (mAgree != null && !mAgree.isChecked()) {
                    ToastUtil.getInstance().toast("请先阅读并同意注销须知");
                    return;
                }
                deleteAccount();
            }
        });
    }

    private void deleteAccount() {
        // The body is empty; only the response state is used.
        OkHttpManager.getInstance().deleteAsyn("https://api.example/avg-portal-api/user/delete", "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean response) {
                // Without a handler the reply is dropped and the page stays as it is.
                if (mHandler == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 200000 counts as success. The success page is started first,
                        // then popTopFragment is called.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            A13FragmentManager.getInstance().startActivity(getActivity(), new DeleteAccountSuccessFragment());
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                // Unlike onResponse, this toasts directly, without posting to the handler.
                ToastUtil.getInstance().toast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public String setClassName() {
        return "DeleteAccountNewFragment1";
    }
}
