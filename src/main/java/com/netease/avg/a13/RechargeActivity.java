package com.netease.avg.a13;

import android.os.Bundle;

import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

/**
 * The recharge page. Started with a fragment through A13FragmentManager it shows that fragment;
 * started directly it shows RechargeFragment for the "recharge_num" extra (the coins wanted).
 */
public class RechargeActivity extends A13FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment handed over by A13FragmentManager is new; one already added belongs to another
        // page, so a direct start shows the recharge page instead.
        boolean direct = getIntent() != null && getIntent().hasExtra("recharge_num");
        if (direct || A13FragmentManager.getCurrentFragment() == null || A13FragmentManager.getCurrentFragment().isAdded()) {
            int num = getIntent() != null ? getIntent().getIntExtra("recharge_num", 0) : 0;
            A13FragmentManager.setCurrentFragment(new RechargeFragment(num));
        }
        super.onCreate(savedInstanceState);
    }
}
