/*
 * Second account screen. Back pops it, and the change-password and change-phone rows each open a
 * fresh fragment in the container through the fragment manager singleton. Clicks arrive through
 * click, which AccountBindFragment2_ViewBinding attaches to exactly the three ids named in the
 * OnClick annotation.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

public class AccountBindFragment2 extends BaseFragment {
    @Override
    public String setClassName() {
        return AccountBindFragment2.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment system adds it
        // after onCreateView returns.
        return inflater.inflate(R.layout.fragment_account_bind_layout2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.ic_back, R.id.change_pw, R.id.change_phone})
    public void click(View view) {
        // Each row click builds a new fragment instance. With no default branch, an id missing
        // from the annotation would do nothing.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.change_pw:
                //修改登录密码
                A13FragmentManager.getInstance().addFragment(R.id.container, new ChangePhonePwFragment(), true);
                break;
            case R.id.change_phone:
                //修改手机号
                A13FragmentManager.getInstance().addFragment(R.id.container, new ChangePhoneFragment(), true);
                break;

        }
    }

}
