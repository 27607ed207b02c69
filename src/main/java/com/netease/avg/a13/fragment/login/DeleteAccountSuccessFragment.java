/*
 * Shows the page that follows a deleted account. It logs the user out through CommonUtil.loginOut
 * as soon as its view exists, so the user is signed out whether or not they tap anything. Its ok
 * button pops the top fragment through A13FragmentManager.
 */
package com.netease.avg.a13.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

/**
 * Tells the user the account was deleted; the user is logged out and the button goes back.
 */
public class DeleteAccountSuccessFragment extends BaseFragment {

    public DeleteAccountSuccessFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delete_account_success_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The logout runs each time the view is created, before any tap, so leaving the page by
        // other means still leaves the user signed out.
        CommonUtil.loginOut();
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is read at tap time, so the pop uses whatever activity hosts the
                // fragment then.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    @Override
    public String setClassName() {
        return "DeleteAccountSuccessFragment";
    }
}
