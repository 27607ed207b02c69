/*
 * Reads the saved accounts as JSON from preferences and builds one row per account under
 * account_layout, marking the row whose user id equals the current user's. A tap on any other row,
 * or on add account, goes through switchAccount. switchAccount logs out, starts the login and
 * closes this page. A tap on the current row does nothing.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.a13.bean.AccountListBean;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.a13.util.PreferenceUtil;

/**
 * The accounts that have logged in on this device, the current one marked. Choosing another, or
 * "add account", logs out and opens the login.
 */
public class SwitchAccountFragment extends BaseFragment {
    private LinearLayout mAccountLayout;

    public SwitchAccountFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_switch_account_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAccountLayout = view.findViewById(R.id.account_layout);
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        view.findViewById(R.id.add_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchAccount();
            }
        });
        bindAccounts();
    }

    private void bindAccounts() {
        // Cleared first, so calling this again rebuilds the list instead of adding to it.
        mAccountLayout.removeAllViews();
        String saved = PreferenceUtil.getHasLoginUsers();
        // Nothing saved, unreadable JSON, or a missing list all leave the layout empty without an
        // error.
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        AccountListBean accountList;
        try {
            accountList = new Gson().fromJson(saved, AccountListBean.class);
        } catch (Exception e) {
            return;
        }
        if (accountList == null || accountList.getList() == null) {
            return;
        }
        int currentUserId = CommonUtil.getUserId();
        for (final AccountListBean.UserData data : accountList.getList()) {
            if (data == null) {
                continue;
            }
            // Inflated with the parent for its layout params but not attached, then added at the
            // end, so rows keep the saved order.
            View item = mInflater.inflate(R.layout.switch_account_item, mAccountLayout, false);
            TextView name = item.findViewById(R.id.name);
            View current = item.findViewById(R.id.current);
            // An empty name falls back to the id as text; for example, user 1024 with no name
            // shows "1024".
            name.setText(TextUtils.isEmpty(data.getName()) ? String.valueOf(data.getUserId()) : data.getName());
            // Decided once per row and captured as final, so the listener needs no lookup at tap
            // time.
            final boolean isCurrent = data.getUserId() == currentUserId;
            current.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isCurrent) {
                        switchAccount();
                    }
                }
            });
            mAccountLayout.addView(item);
        }
    }

    private void switchAccount() {
        // A second call within 1000 ms is dropped, so a double tap cannot log out and start the
        // login twice.
        if (isQuickClick(1000)) {
            return;
        }
        // Logging out comes before the login starts, so the login begins with no user; the pop
        // comes last, after the login has been launched.
        CommonUtil.loginOut();
        LoginManager.getInstance().loginIn(getActivity());
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    @Override
    public String setClassName() {
        return "SwitchAccountFragment";
    }
}
