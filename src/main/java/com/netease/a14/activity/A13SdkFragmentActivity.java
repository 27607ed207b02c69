package com.netease.a14.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.event.LoginSuccessClosePageEvent;
import com.netease.a14.util.CommomUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Hosts the account SDK fragment handed over by A13SdkFragmentManager.startActivity; activity
 * results go to the fragment on top, and back pops fragments before closing; it closes once the app
 * has signed in (LoginSuccessClosePageEvent).
 */
public class A13SdkFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = A13SdkFragmentManager.getCurrentFragment();
        if (savedInstanceState == null && fragment != null && !fragment.isAdded()) {
            A13SdkFragmentManager.getInstance().addFragment(CommomUtil.getIdResourceId(this, "container"), fragment, false);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The app's sign-in finished: the SDK's login pages still open close. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessClosePageEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Fragment top = fragments.get(fragments.size() - 1);
            if (top != null) {
                top.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            A13SdkFragmentManager.getInstance().popTopFragment();
        } else {
            super.onBackPressed();
        }
    }
}
