/*
 * Shows the outcome screen of a withdrawal. It displays the submitted amount with two decimals,
 * the current time formatted as hour and minute, and a back icon that pops the top fragment.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.a13.fragment.BaseFragment;
import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class WelfareAlipayResultFragment extends BaseFragment {

    /**
     * Amount shown on screen. It comes from the one-argument constructor and stays 0 when the
     * no-argument constructor is used.
     */
    private float mCash;
    public TextView mCashTx;
    public TextView mTime;
    public View mBack;

    @SuppressLint("ValidFragment")
    public WelfareAlipayResultFragment() {
    }

    @SuppressLint("ValidFragment")
    public WelfareAlipayResultFragment(float cash) {
        this.mCash = cash;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle("提现结果");
        setMessage("登录中...");
        mCashTx = view.findViewById(R.id.cash_text);
        mTime = view.findViewById(R.id.withdraw_time);
        mBack = view.findViewById(R.id.ic_back);
        // For example, a cash value of 12.5 is shown as "12.50元提现申请已提交".
        mCashTx.setText(String.format("%.2f元提现申请已提交", mCash));
        // The time shown is the device clock at the moment the view is initialised.
        mTime.setText(CommonUtil.longTimeToHourMinute(System.currentTimeMillis()));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.welfare_alipay_result_layout, container, false);
    }
}
