/*
 * Hosts the one-tap login screen as an activity. onCreate builds the view: the privacy checkbox
 * swaps its own background on toggle, and the login button asks QuickLogin for a one-pass token
 * only when the box is checked and the pre-login result is still valid. Results from started
 * activities go to the top fragment when it is an AccountBindFragment. Back presses pop fragments
 * through A13SdkFragmentManager while the back stack is non-empty, and onDestroy releases
 * ImmersionBar and A13SdkFragmentManager.
 */
package com.netease.a13.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import avg.immersionbar.ImmersionBar;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.a13.R;
import com.netease.avg.a13.fragment.usercenter.AccountBindFragment;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.List;

public class OnePassActivity extends FragmentActivity {
    private Button mLoginBtn;//登录授权按钮
    private CheckBox mLoginPrivacyChceck;//登录隐私协议多选框

    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // The layout and the view ids below are resolved by name at runtime, so a missing name
        // shows up only when the screen opens; setContentView must run before the findViewById
        // calls or they find nothing.
        setContentView(CommomUtil.getLayoutResourceId(this, "one_pass_prove_layout"));
        mLoginPrivacyChceck = findViewById(CommomUtil.getIdResourceId(this, "quick_login_privacy_checkbox"));

        // The box draws its own check state by swapping between two background drawables instead
        // of using a selector.
        mLoginPrivacyChceck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setBackgroundResource(R.drawable.login_demo_check_cus);
                } else {
                    compoundButton.setBackgroundResource(R.drawable.login_demo_uncheck_cus);
                }
            }
        });

        mLoginBtn = (Button) findViewById(CommomUtil.getIdResourceId(this, "oauth_login"));
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unchecked a toast asks for consent and no login starts; with it
                // checked but an invalid pre-login result, the click does nothing visible.
                if (mLoginPrivacyChceck.isChecked()) {
                    if (QuickLogin.getInstance().isPreLoginResultValid()) {
                        QuickLogin.getInstance().onePass( new QuickLoginTokenListener() {
                            @Override
                            public void onGetTokenSuccess(String s, String s1) {

                            }

                            @Override
                            public void onGetTokenError(String s, int i, String s1) {

                            }
                        });
                    }
                } else {
                    ToastUtil.getInstance().toast("请同意隐私协议");
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the last fragment in the manager's list is considered, and only when it is an
        // AccountBindFragment; other fragments get nothing from this override.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            Fragment fragment = fragmentList.get(fragmentList.size() - 1);
            if (fragment instanceof AccountBindFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While back-stack entries exist, the pop goes through A13SdkFragmentManager; only an
        // empty stack falls through to the default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            A13SdkFragmentManager.getInstance().popTopFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown errors are swallowed so they cannot crash onDestroy; if the ImmersionBar call
        // throws, A13SdkFragmentManager.destroy is skipped.
        try{
            ImmersionBar.with(this).destroy();
            A13SdkFragmentManager.destroy();
        }catch (Exception e){

        }

    }
}
