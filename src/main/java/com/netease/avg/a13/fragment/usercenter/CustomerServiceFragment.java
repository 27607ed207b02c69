/*
 * Shows the customer-service page with a back button and a feedback entry. onViewCreated sizes a
 * status-bar spacer and wires back to pop this fragment. The feedback entry opens
 * FeedbackFragment, routing through the login flow first when no user is signed in.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

/**
 * Customer service when the online chat is off: how to reach the service team, and the feedback
 * form.
 */
public class CustomerServiceFragment extends BaseFragment {

    public CustomerServiceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_service_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View statusBar = view.findViewById(R.id.status_bar_fix);
        // The spacer takes the status bar's height so the layout starts below it. This is skipped
        // when the layout has no spacer or the fragment has no activity.
        if (statusBar != null && getActivity() != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            statusBar.setLayoutParams(layoutParams);
        }
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        view.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the page is wrapped in a Runnable so the same action serves both the
                // signed-in path and the login flow, which receives it. getActivity is read when
                // the Runnable runs, not when the entry is tapped.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().startActivity(getActivity(), new FeedbackFragment());
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
            }
        });
    }

    @Override
    public String setClassName() {
        return "CustomerServiceFragment";
    }
}
